/*
 * Forwards a tap on the action view to the feed listener as a request to activate a therm.
 */
package com.garbevo.features.group.details.model

import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.OnClick

import com.garbevo.R

class ThermActivationActionViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @OnClick(R.id.action)
    fun onClickAction() {

        // A tap is passed on only while the holder has an adapter position; otherwise it is
        // dropped.
        if (adapterPosition != RecyclerView.NO_POSITION)
            listener.onActivateThermClicked(item)
    }
}
