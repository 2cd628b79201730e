/*
 * Adds the same type label and icon binding as NurseNoteMessage, on top of the recent-message view
 * holder's own binding.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R
import com.garbevo.server_api.groups.messages.MessageType

class NurseNoteRecentMessage(itemView: View?) : RecentMessageViewHolder(itemView) {

    //region View

    @BindView(R.id.group_feed_message_type)
    lateinit var type: TextView

    @BindView(R.id.group_feed_message_icon)
    lateinit var icon: ImageView

    //endregion View

    override fun bind(item: Item) {
        super.bind(item)

        // Any type but NURSE_NOTE gets an empty string, so a reused holder does not keep an old
        // label.
        val typeString = when(MessageType.valueById(item.groupMessage.messageType)) {
            MessageType.NURSE_NOTE -> getString(R.string.nurse_note_message_type)
            else -> ""
        }
        type.text = typeString

        val iconUrl = item.groupMessage.iconUrl

        // The default icon is set directly when no URL is given. When a URL is given, it serves as
        // the placeholder while Picasso fetches the image.
        if (iconUrl.isNullOrBlank()) {
            icon.setImageResource(R.drawable.ic_nurse_note_default)
        } else {
            picasso.load(iconUrl)
                    .placeholder(R.drawable.ic_nurse_note_default)
                    .into(icon)
        }
    }
}
