/*
 * Renders one ErrorTip in a RecyclerView row. Views are bound and the custom font is applied once,
 * on construction, and bind then fills them for each tip. A non-negative step shows the numbered
 * badge, tinted with the tip's color when one is given. A tip with a title gets grey description
 * text; a tip without one gets black.
 */
package com.garbevo.features.thermometer.temp_taking.model

import android.graphics.PorterDuff
import android.support.v7.widget.RecyclerView
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.garbevo.R
import com.garbevo.utils.UIStyler

class ErrorTipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.tip_description) lateinit var description: TextView

    @BindView(R.id.tip_index) lateinit var index: TextView

    @BindView(R.id.tip_title) lateinit var title: TextView

    @BindView(R.id.tip_index_space) lateinit var space: View

    init {
        ButterKnife.bind(this, itemView)
        UIStyler.applyCustomFont(itemView)
    }

    fun bind(tip: ErrorTip?) {

        // A step of 0 still shows the badge, while a null or negative step hides both the badge
        // and its spacer.
        if (tip?.step != null && tip.step >= 0) {
            index.visibility = View.VISIBLE
            space.visibility = View.VISIBLE

            index.text = tip.step.toString()
            tip.color?.let {
                // SRC_ATOP tints only the badge background's drawn pixels, so its shape is kept.
                index.background.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            index.visibility = View.GONE
            space.visibility = View.GONE
        }
        title.text = tip?.title
        description.text = tip?.content

        if (tip?.title != null) {
            description.setTextColor(itemView.resources.getColor(R.color.text_grey4))
        } else {
            description.setTextColor(itemView.resources.getColor(android.R.color.black))
        }
        // Without this movement method, link spans in the content, such as those built by
        // TextLinker, would not respond to taps.
        description.movementMethod = LinkMovementMethod.getInstance()
    }
}
