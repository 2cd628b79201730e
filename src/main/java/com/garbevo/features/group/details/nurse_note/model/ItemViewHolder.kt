/*
 * Base holder for the list rows: views are bound and the custom font applied once at creation, and
 * bind stores the item for subclasses.
 */
package com.garbevo.features.group.details.nurse_note.model

import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.ButterKnife

import com.garbevo.utils.UIStyler

open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected lateinit var item: Item

    init {
        ButterKnife.bind(this, itemView)
        UIStyler.applyCustomFont(itemView)
    }

    open fun bind(item: Item) {
        this.item = item
    }
}
