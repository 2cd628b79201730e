package com.garbevo.features.readout.model

import android.view.View
import butterknife.OnClick

class ReadoutAddProfileViewHolder(view: View) : ItemViewHolder(view) {

    override fun bind(item: Item) {
        super.bind(item)
    }

    @OnClick(2131296709)
    fun onProfileClicked() {
        // item is null until bind has run at least once.
        listener.onItemClick(item, adapterPosition)
    }

}
