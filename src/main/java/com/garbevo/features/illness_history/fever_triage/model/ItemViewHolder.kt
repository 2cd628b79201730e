/*
 * Base RecyclerView holder for wizard items. Construction binds the views with ButterKnife and
 * applies the custom font. bind stores the item, and the helpers fill or hide a view and parse
 * HTML. The lateinit fields must be set before a subclass reads them.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View

import butterknife.ButterKnife

import com.garbevo.features.custom_themes.ImageDensityResolver
import com.garbevo.utils.UIStyler
import com.squareup.picasso.Picasso

import javax.inject.Inject

open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject lateinit var densityResolver: ImageDensityResolver
    @Inject lateinit var picasso: Picasso
    lateinit var inflater: LayoutInflater
    lateinit var listener: FeverTriageWizardListener

    var item: Item? = null

    init {
        ButterKnife.bind(this, itemView)
        UIStyler.applyCustomFont(itemView)
    }

    open fun bind(item: Item) {
        this.item = item
    }

    /**
     * Runs block only when data is non-null; null sets the view to GONE, so it also takes no
     * layout space.
     */
    fun <T> setOrHide(data: T?, view: View, block: (T) -> Unit) {
        if (data != null) {
            block(data)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    fun fromHtml(string: CharSequence): Spanned {
        // The template turns the text into a plain String, so any spans it carried are lost before
        // parsing.
        return Html.fromHtml("$string")
    }

    fun fromHtml(string: String): Spanned {
        return Html.fromHtml(string)
    }

}
