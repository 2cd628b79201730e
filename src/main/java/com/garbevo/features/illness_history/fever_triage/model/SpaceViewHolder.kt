/*
 * Sizes the spacer view to the item's what value whenever it is non-null, so unlike the scalable
 * holder a what of 0 collapses the spacer.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import butterknife.BindView
import com.garbevo.R

class SpaceViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.spacer)
    lateinit var space: View

    override fun bind(item: Item) {
        super.bind(item)
        item.what?.let {
            // Layout is requested only on a real height change.
            if (space.layoutParams.height != it) {
                space.layoutParams.height = it
                space.requestLayout()
            }
        }
    }
}
