/*
 * Sizes a divider row: the item's what value is taken as a height in dp, scaled to pixels and set
 * on the divider.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View

import butterknife.BindView

import com.garbevo.R
import com.garbevo.utils.UIMetrics

class DividerViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.divider) lateinit var divider: View

    override fun bind(item: Item) {
        super.bind(item)
        // Throws if what is null.
        val heightDp = item.what!!
        val lp = divider.layoutParams
        lp.height = UIMetrics.dpToPxScaled(heightDp)
        divider.layoutParams = lp
    }
}
