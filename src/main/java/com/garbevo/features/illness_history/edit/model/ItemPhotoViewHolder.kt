/*
 * Loads a reading entry's photo from its file path into the image view through picasso,
 * center-cropped, fitted and rounded. Taps on the image are reported to the listener.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.OnClick
import com.garbevo.features.illness_history.RoundedTransformation
import com.garbevo.R
import com.squareup.picasso.MemoryPolicy
import java.io.File

class ItemPhotoViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.image)
    lateinit var image: ImageView
    override fun bind(item: Item) {
        super.bind(item)
        val readingEntry = item.readingEntry
        picasso
            .load(File(readingEntry?.imagePath))
            .centerCrop().fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .transform(RoundedTransformation().withRadius(10))
            .into(image)
    }

    @OnClick(R.id.image)
    fun onImageClicked() {
        listener.onItemClicked(item, adapterPosition)
    }

}
