/*
 * Base holder for readout cards. Construction binds ButterKnife views and applies the custom font.
 * The adapter then sets the listener and injects fields, and bind stores the item that click
 * handlers read.
 */
package com.garbevo.features.readout.model

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import butterknife.ButterKnife
import com.garbevo.features.user_profiles.ProfileIconRepository
import com.garbevo.utils.UIStyler
import com.squareup.picasso.Picasso
import javax.inject.Inject

open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject lateinit var context: Context
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var profileIconRepostiory: ProfileIconRepository

    /**
     * Set by the adapter after construction; a click before that throws.
     */
    lateinit var listener: ItemClickListener
    var item : Item? = null

    init {
        ButterKnife.bind(this, view)
        UIStyler.applyCustomFont(view)
    }

    open fun bind(item: Item) {
        this.item = item
    }
}
