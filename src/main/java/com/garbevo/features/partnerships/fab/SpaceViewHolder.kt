/*
 * Shows a spacer row sized from the item's what value as a pixel height; a null what keeps the
 * height from any earlier bind, and layout is requested only when the height changes.
 */
package com.garbevo.features.partnerships.fab

import android.view.View

import butterknife.BindView

import com.garbevo.R

class SpaceViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.spacer) lateinit var space: View

    override fun bind(item: Item) {
        super.bind(item)
        item.what?.let {
            if(space.layoutParams.height != it) {
                space.layoutParams.height = it
                space.requestLayout()
            }
        }
    }

}
