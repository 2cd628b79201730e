/*
 * A card that only forwards taps on its add-profile view to the listener, with the stored item and
 * current adapter position.
 */
package com.garbevo.features.readout.model

import android.view.View
import butterknife.OnClick
import com.garbevo.R

class ReadoutAddProfileViewHolder(view: View) : ItemViewHolder(view) {

    override fun bind(item: Item) {
        super.bind(item)
    }

    @OnClick(R.id.itemUserAddProfile)
    fun onProfileClicked() {
        listener.onItemClick(item, adapterPosition)
    }

}
