/*
 * Shows the item's drawable, or clears the image when there is none, so a recycled holder drops
 * the previous picture.
 */
package com.garbevo.features.partnerships.fab

import android.view.View
import android.widget.ImageView

import com.garbevo.R

/**
 * The partner's logo.
 */
class ImageViewHolder(itemView: View) : ItemViewHolder(itemView) {

    private val image: ImageView = itemView.findViewById(R.id.image)

    override fun bind(item: Item) {
        super.bind(item)
        item.image?.let { image.setImageResource(it) } ?: image.setImageDrawable(null)
    }
}
