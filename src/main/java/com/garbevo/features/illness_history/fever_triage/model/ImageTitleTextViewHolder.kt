/*
 * Binds an item's title, description and image, hiding each view whose data is missing. For the
 * title and description, a resource id is preferred over the plain string.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

class ImageTitleTextViewHolder(
    itemView: View
) : ItemViewHolder(itemView) {
    @BindView(R.id.image)
    lateinit var image: ImageView
    @BindView(com.garbevo.R.id.text)
    lateinit var text: TextView
    @BindView(R.id.title)
    lateinit var title: TextView

    override fun bind(item: Item) {
        super.bind(item)

        title.visibility = View.VISIBLE
        text.visibility = View.VISIBLE
        image.visibility = View.VISIBLE

        // The title resource id wins over item.title, and the title is hidden only when both are
        // null.
        item.titleResId?.let {
            title.setText(it)
        } ?: run {
            item.title?.let {
                title.text = it
            } ?: run {
                // Views are hidden here and made visible again at the start of bind, so a recycled
                // holder shows a view again once it gets data.
                title.visibility = View.GONE
            }
        }

        // The description follows the same order: descriptionResId first, then description, and
        // otherwise the view is hidden.
        item.descriptionResId?.let {
            text.setText(it)
        } ?: run {
            item.description?.let {
                text.text = it
            } ?: run {
                text.visibility = View.GONE
            }
        }

        // The image has only a resource source here, so no URL is consulted and a null imageId
        // hides it.
        item.imageId?.let {
            image.setImageResource(it)
        } ?: run {
            image.visibility = View.GONE
        }
    }
}
