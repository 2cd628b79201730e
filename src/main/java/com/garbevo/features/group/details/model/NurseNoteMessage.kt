/*
 * Extends the message view holder for nurse-note messages. After the base binding with the same
 * item, action mode and animation flag, it adds a type label and an icon.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R
import com.garbevo.server_api.groups.messages.MessageType

class NurseNoteMessage(itemView: View?) : MessageViewHolder(itemView) {

    //region Views

    @BindView(R.id.group_feed_message_type)
    lateinit var type: TextView

    @BindView(R.id.group_feed_message_icon)
    lateinit var icon: ImageView

    //endregion Views

    override fun bind(item: Item, actionModeType: ActionModeType, animated: Boolean) {
        super.bind(item, actionModeType, animated)

        // Only the NURSE_NOTE type gets a label. Any other type yields an empty string, which
        // clears text left in a reused view.
        val typeString = when(MessageType.valueById(item.groupMessage.messageType)) {
            MessageType.NURSE_NOTE -> getString(R.string.nurse_note_message_type)
            else -> ""
        }
        type.text = typeString

        val iconUrl = item.groupMessage.iconUrl

        // A null or blank URL shows the default icon. Otherwise Picasso loads the URL, using that
        // icon as the placeholder.
        if (iconUrl.isNullOrBlank()) {
            icon.setImageResource(R.drawable.ic_nurse_note_default)
        } else {
            picasso.load(iconUrl)
                    .placeholder(R.drawable.ic_nurse_note_default)
                    .into(icon)
        }
    }
}
