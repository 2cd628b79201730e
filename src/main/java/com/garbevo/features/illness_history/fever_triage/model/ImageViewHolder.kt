/*
 * Shows an item's image from a non-zero resource id, otherwise from a URL via picasso, and clears
 * the image when neither is set.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.garbevo.R

class ImageViewHolder(
    itemView: View
) : ItemViewHolder(itemView) {
    @BindView(R.id.image)
    lateinit var image: ImageView

    override fun bind(item: Item) {
        super.bind(item)
        // Cancels any load still pending for this view from an earlier bind, so a late result
        // cannot overwrite the image bound now.
        picasso.cancelRequest(image)

        item.imageId?.takeIf { it != 0 }?.let {
            image.setImageResource(item.imageId!!)
        } ?: item.imageUrl?.let {
            // Cleared before the asynchronous load so the previous image does not remain visible
            // while the new one loads.
            image.setImageDrawable(null)
            picasso.load(item.imageUrl)
                .into(image)
        } ?: image.setImageDrawable(null)
    }
}
