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

        item.titleResId?.let {
            title.setText(it)
        } ?: run {
            item.title?.let {
                title.text = it
            } ?: run {
                // Views are only hidden and never made visible again, so a recycled holder keeps a
                // view hidden even after it gets data.
                title.visibility = View.GONE
            }
        }

        item.descriptionResId?.let {
            text.setText(it)
        } ?: run {
            item.description?.let {
                text.text = it
            } ?: run {
                text.visibility = View.GONE
            }
        }

        item.imageId?.let {
            image.setImageResource(it)
        } ?: run {
            image.visibility = View.GONE
        }
    }
}
