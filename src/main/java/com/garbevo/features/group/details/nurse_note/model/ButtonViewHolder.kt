/*
 * Shows a tappable row labelled from the item's string resource; a click passes the bound item to
 * that item's own onEdit.
 */
package com.garbevo.features.group.details.nurse_note.model

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

internal class ButtonViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.text)
    lateinit var title: TextView

    init {
        itemView.setOnClickListener { _ ->
            item.onEdit(item)
        }
    }

    override fun bind(item: Item) {
        super.bind(item)
        // Zero means no resource, so setText is skipped and the label keeps its earlier text.
        if (item.what != 0)
            title.setText(item.what)
    }
}
