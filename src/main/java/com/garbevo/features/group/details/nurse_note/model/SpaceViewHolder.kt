/*
 * Holder for spacer rows whose spacer height comes from item.what.
 */
package com.garbevo.features.group.details.nurse_note.model

import android.view.View

import butterknife.BindView

import com.garbevo.R

class SpaceViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.spacer) lateinit var space: View

    override fun bind(item: Item) {
        super.bind(item)

        // Skips requestLayout when rebinding with an unchanged height.
        if (space.layoutParams.height != item.what) {
            space.layoutParams.height = item.what
            space.requestLayout()
        }
    }
}
