/*
 * Header holder that forwards taps on its new-message button, with the bound item and position, to
 * the listener when one is set and the position is valid.
 */
package com.garbevo.features.group.details.model

import android.view.View

import butterknife.OnClick

import com.garbevo.R

class MessagesHeaderViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @OnClick(R.id.messages_header_new_message)
    fun onClickNewMessage() {
        if (listener != null && adapterPosition != -1) {
            listener!!.onNewMessage(item, adapterPosition)
        }
    }

}
