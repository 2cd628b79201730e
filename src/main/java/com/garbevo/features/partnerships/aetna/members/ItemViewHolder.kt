/*
 * Base holder for a card row: at construction it binds views with ButterKnife, passes the row view
 * to UIStyler.applyCustomFont and sends every row click to onClick, which subclasses override and
 * which does nothing here.
 */
package com.garbevo.features.partnerships.aetna.members

import android.support.v7.widget.RecyclerView
import android.view.View
import butterknife.ButterKnife
import com.garbevo.utils.UIStyler
import com.garbevo.widget.DialogProvider
import java.text.DateFormat
import javax.inject.Inject
import javax.inject.Named

open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @Inject
    lateinit var dialogProvider: DialogProvider
    @Inject
    @field:Named("birthday_format")
    lateinit var birthdayFormat: DateFormat
    var listener: ItemActionListener? = null
    /**
     * Set only by bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: Item

    open fun bind(item : Item) {
        this.item = item
    }

    init {
        ButterKnife.bind(this, itemView)
        UIStyler.applyCustomFont(itemView)
        itemView.setOnClickListener { onClick(it) }
    }

    open fun onClick(view: View) {
    }
}
