/*
 * Feed row holder that fills one text view with a nurse note's text.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

class NurseNoteTextViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @BindView(R.id.nurse_note_text) lateinit var text: TextView

    override fun bind(item: Item?) {
        super.bind(item)
        // A null item or missing note data shows an empty string, which also clears text left in a
        // recycled row.
        this.text.text = item?.dataItem?.nurseNoteData?.text ?: ""
    }
}
