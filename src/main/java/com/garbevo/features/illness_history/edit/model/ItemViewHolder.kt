/*
 * Base holder for the edit-list rows: it binds the row's views and applies the custom font once at
 * construction, and keeps the bound item for subclasses.
 */
package com.garbevo.features.illness_history.edit.model

import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.ButterKnife

import com.garbevo.features.user_profiles.ProfileIconRepository
import com.garbevo.utils.UIStyler
import com.squareup.picasso.Picasso

import java.text.DateFormat

import javax.inject.Inject
import javax.inject.Named

open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item: Item? = null

    @Inject @Named("time_format_short_24")
    lateinit var timeFormat: DateFormat
    @Inject @Named("time_format_short_am_pm")
    lateinit var timeFormatAmPm: DateFormat
    @Inject @Named("date_format_long")
    lateinit var dateFormat: DateFormat
    @Inject
    lateinit var profileIconRepostiory: ProfileIconRepository
    @Inject
    lateinit var picasso: Picasso

    /**
     * Must be assigned before a subclass reports a change or a click, or reading it throws.
     */
    lateinit var listener: EditItemListener

    open fun bind(item: Item) {
        this.item = item
    }

    init {
        // This runs before subclass initializers and binds the subclass's @BindView fields; those
        // fields have no initializers, so the bound views are kept.
        ButterKnife.bind(this, itemView)
        UIStyler.applyCustomFont(itemView)
    }

}
