/*
 * The base init binds the annotated views of whichever subclass is built, since this is already
 * that instance. Subclasses must therefore declare bound views lateinit without an initializer, or
 * their initializer would overwrite the bound value.
 */
package com.garbevo.features.partnerships.fab

import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.ButterKnife

import com.garbevo.utils.UIStyler

/**
 * Base of the care-options view holders; a plain one serves the separator.
 */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by bind; reading it before the first bind throws.
     */
    protected lateinit var item: Item
    protected var partnersListener: PartnersListener? = null

    init {
        ButterKnife.bind(this, itemView)
        UIStyler.applyCustomFont(itemView)
    }

    fun setListener(listener: PartnersListener) {
        partnersListener = listener
    }

    open fun bind(item: Item) {
        this.item = item
    }
}
