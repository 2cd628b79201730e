/*
 * Shows a feed item's action label and sends taps on it to the listener as a nurse-action click
 * with the item and its adapter position.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.garbevo.R

class NurseNoteActionViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @BindView(R.id.nurse_note_action)
    lateinit var action: TextView

    override fun bind(item: Item?) {
        super.bind(item)

        val actionText = item?.actionLabel ?: ""
        action.text = actionText
    }

    @OnClick(R.id.nurse_note_action)
    fun onClickAction() {
        // A position of -1 means the holder is not bound to any row, so the tap is dropped.
        if(adapterPosition != -1) {
            listener!!.onNurseActionClicked(item, adapterPosition)
        }
    }

}
