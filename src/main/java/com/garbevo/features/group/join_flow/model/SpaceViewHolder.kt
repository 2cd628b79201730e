/*
 * Sizes a spacer view, using the item's what value as its height in pixels.
 */
package com.garbevo.features.group.join_flow.model

import android.view.View
import butterknife.BindView
import com.garbevo.R

class SpaceViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.spacer) lateinit var space: View

    override fun bind(item: Item) {
        super.bind(item)

        // Zero keeps the layout's own height, and an equal height skips requestLayout, so
        // rebinding causes no relayout.
        if (item.what != 0) {
            with(space) {
                if (layoutParams.height != item.what) {

                    layoutParams.height = item.what
                    requestLayout()
                }
            }
        }
    }
}
