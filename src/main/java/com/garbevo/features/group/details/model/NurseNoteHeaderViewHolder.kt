/*
 * Binds a nurse note's header, with its icon and sender name. Each time a non-null item is bound,
 * it tells the listener that the note was presented.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

class NurseNoteHeaderViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    //region Views

    @BindView(R.id.nurse_note_header_image)
    lateinit var image: ImageView

    @BindView(R.id.nurse_note_header_title)
    lateinit var title: TextView

    @BindView(R.id.nurse_note_header_label)
    lateinit var label: TextView

    //endregion Views

    override fun bind(item: Item?) {
        super.bind(item)

        val iconUrl = item?.dataItem?.nurseNoteData?.iconUrl

        // A blank or missing URL sets the default nurse-note icon directly. Otherwise that icon is
        // only the placeholder while Picasso loads the URL.
        if (iconUrl.isNullOrBlank()) {
            image.setImageResource(R.drawable.ic_nurse_note_default)
        } else {
            picasso.load(iconUrl)
                    .placeholder(R.drawable.ic_nurse_note_default)
                    .into(image)
        }

        // A missing sender falls back to the literal "Nurse", not a string resource.
        val titleText = item?.dataItem?.nurseNoteData?.sender ?: "Nurse"

        title.text = titleText

        if (item != null) {
            // If we are binding we are presenting item
            listener!!.onNurseNotePresented(item)
        }
    }

}
