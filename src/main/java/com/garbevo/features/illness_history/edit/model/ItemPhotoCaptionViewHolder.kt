/*
 * Edits the caption of a reading entry's photo. ignoreTextChanged is set around setText in bind,
 * so loading the stored caption neither rewrites the entry nor notifies the listener. Only user
 * edits pass through onCaptionChanged.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.EditText
import butterknife.BindView
import butterknife.OnTextChanged
import com.garbevo.R

class ItemPhotoCaptionViewHolder(itemView: View) : ItemViewHolder(
    itemView
) {
    @BindView(R.id.image_caption)
    lateinit var caption: EditText
    var ignoreTextChanged = false
    override fun bind(item: Item) {
        super.bind(item)
        ignoreTextChanged = true
        caption.setText(item.readingEntry?.imageCaption)
        ignoreTextChanged = false
    }

    @OnTextChanged(R.id.image_caption)
    fun onCaptionChanged() {
        if (ignoreTextChanged) {
            return
        }
        val item: Item? = item
        if (item != null) {
            val readingEntry = item.readingEntry
            if (readingEntry != null) {
                readingEntry.imageCaption = caption.text.toString()
            }
        }
        // The listener is notified even if the item or its reading entry is missing.
        listener.onItemChanged(item, adapterPosition)
    }

}
