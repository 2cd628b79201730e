/*
 * Shows an Item as a header row, filling its text from the item's string resource only when one is
 * set.
 */
package com.garbevo.features.group.details.nurse_note.model

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

internal class HeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.text)
    lateinit var header: TextView

    override fun bind(item: Item) {
        super.bind(item)
        if (item.what != 0)
            header.setText(item.what)
    }
}
