/*
 * Binds an Item's text to the title and its drawable id to the image. The image is cleared when
 * the item has none, so a recycled row does not keep the previous item's picture.
 */
package com.garbevo.features.partnerships.fab

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

class ImageTitleViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.text) lateinit var title: TextView
    @BindView(R.id.image) lateinit var image: ImageView

    override fun bind(item: Item) {
        super.bind(item)
        title.text = item.text
        item.image?.let { image.setImageResource(it) } ?: image.setImageDrawable(null)
    }
}
