/*
 * Base row holder that applies the custom font, binds annotated views and keeps the last bound
 * Item.
 */
package com.garbevo.features.group.details.thermometers.model

import android.support.v7.widget.RecyclerView
import android.view.View
import butterknife.ButterKnife
import com.garbevo.utils.UIStyler

open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        UIStyler.applyCustomFont(itemView)
        ButterKnife.bind(this, itemView)
    }

    /**
     * Set only by bind; reading it before the first bind throws.
     */
    lateinit var item: Item

    open fun bind(item: Item) {
        this.item = item
    }
}
