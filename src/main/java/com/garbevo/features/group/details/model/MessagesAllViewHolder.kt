/*
 * Holder whose showAllMessages button reports its bound item and position to the listener,
 * ignoring taps with no listener or no position.
 */
package com.garbevo.features.group.details.model

import android.view.View

import butterknife.OnClick

import com.garbevo.R

class MessagesAllViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @OnClick(R.id.showAllMessages)
    fun onClickAllMessages() {
        if (listener != null && adapterPosition != -1) {
            listener!!.onShowAllMessages(item, adapterPosition)
        }
    }

}
