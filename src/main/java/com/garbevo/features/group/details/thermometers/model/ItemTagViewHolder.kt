/*
 * Shows a tag row by putting the Item's text into a single text view.
 */
package com.garbevo.features.group.details.thermometers.model

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.garbevo.R

internal class ItemTagViewHolder(itemView: View)
    : ItemViewHolder(itemView) {
    @BindView(R.id.text)
    lateinit var tag: TextView

    /**
     * Shows the item's text, the tag's name.
     */
    override fun bind(item: Item) {
        // Stores the item in the base holder before filling the view.
        super.bind(item)
        tag.text = item.text
    }
}
