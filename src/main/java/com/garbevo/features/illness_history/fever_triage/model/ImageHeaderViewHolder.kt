/*
 * Binds a title and a required image resource into a header row.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

class ImageHeaderViewHolder(
    itemView: View
) : ItemViewHolder(itemView) {
    @BindView(R.id.image)
    lateinit var image: ImageView
    @BindView(com.garbevo.R.id.text)
    lateinit var title: TextView

    override fun bind(item: Item) {
        super.bind(item)
        // A title resource id takes precedence over the plain title, and with neither the title is
        // set to an empty string.
        item.titleResId?.let {
            title.setText(it)
        } ?: run {
            item.title?.let {
                title.text = it
            } ?: title.setText("")
        }
        // imageId must be set, and null throws NullPointerException.
        image.setImageResource(item.imageId!!)
    }
}
