/*
 * Binds a ghost nurse-note card from the item's ghostData. It fills in the icon, title, text and
 * action label, then passes taps on the action to the listener with the item and its adapter
 * position.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.garbevo.R

class NurseNoteGhostViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {
    //region Views

    @BindView(R.id.nurse_note_header_image)
    lateinit var image: ImageView

    @BindView(R.id.nurse_note_header_title)
    lateinit var title: TextView

    @BindView(R.id.nurse_note_text)
    lateinit var text: TextView

    @BindView(R.id.nurse_note_action)
    lateinit var action: TextView

    //endregion Views

    override fun bind(item: Item?) {
        super.bind(item)

        val iconUrl = item?.dataItem?.ghostData?.iconUrl

        // A null or blank URL shows the bundled ghost icon right away. Otherwise Picasso loads the
        // URL and shows that same icon until the image arrives.
        if (iconUrl.isNullOrBlank()) {
            image.setImageResource(R.drawable.ic_nurse_note_ghost)
        } else {
            picasso.load(iconUrl)
                    .placeholder(R.drawable.ic_nurse_note_ghost)
                    .into(image)
        }

        val titleText = item?.dataItem?.ghostData?.title ?: ""

        title.text = titleText

        val messageText = item?.dataItem?.ghostData?.text ?: ""

        text.text = messageText

        // Only a null label falls back to the default string resource. An empty label is shown as
        // empty.
        val actionText = item?.dataItem?.ghostData?.actionLabel ?: getString(R.string.nurse_note_ghost_action_label_default)

        action.text = actionText
    }

    @OnClick(R.id.nurse_note_action)
    fun onClickAction() {
        if(adapterPosition != -1) {
            listener!!.onGhostCardActionClicked(item, adapterPosition)
        }
    }

}
