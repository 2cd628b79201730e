/*
 * Base holder for a list row: it binds views and fonts, sends clicks on the whole row to onClick,
 * and keeps the bound Item.
 */
package com.garbevo.features.group.join_flow.model

import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.ButterKnife

import com.garbevo.utils.UIStyler
import com.garbevo.widget.DialogProvider

import java.text.DateFormat

import javax.inject.Inject
import javax.inject.Named

open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        ButterKnife.bind(this, itemView)
        UIStyler.applyCustomFont(itemView)
        itemView.setOnClickListener { v -> onClick(v) }
    }

    /**
     * Set by JoinGroupGraph.inject, so reading either field before that call throws.
     */
    @Inject
    lateinit var dialogProvider: DialogProvider

    @Inject
    @Named("birthday_format")
    lateinit var birthdayFormat: DateFormat

    lateinit var item: Item
    var listener: ItemActionListener? = null

    /**
     * Reading item in onClick before the first bind throws, because the field is still unset.
     */
    open fun bind(item: Item) {
        this.item = item
    }

    open fun onClick(view: View) {

    }
}
