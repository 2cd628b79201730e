/*
 * Shows a single text row by copying the item's text into the bound TextView after the base class
 * binding runs.
 */
package com.garbevo.features.partnerships.fab

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

class TextViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.text) lateinit var title: TextView

    override fun bind(item: Item) {
        super.bind(item)
        title.text = item.text
    }
}
