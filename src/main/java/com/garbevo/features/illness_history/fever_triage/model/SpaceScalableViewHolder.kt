/*
 * Sets the spacer view's height from the item's what value. Layout is requested only when that
 * value differs from the current height.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import butterknife.BindView
import com.garbevo.R

class SpaceScalableViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.spacer)
    lateinit var space: View

    override fun bind(item: Item) {
        super.bind(item)
        // A what of 0 or null leaves the current height unchanged.
        if ((item.what ?: 0) != 0) {
            // Comparing first skips a needless requestLayout when a holder is rebound at the same
            // height, e.g. what 24 on a spacer already 24 high.
            if (space.layoutParams.height != item.what) {
                space.layoutParams.height = item.what!!
                space.requestLayout()
            }
        }
    }
}
