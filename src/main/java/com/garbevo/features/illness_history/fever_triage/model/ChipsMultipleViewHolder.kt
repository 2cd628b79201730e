/*
 * Renders an item's tags as chip TextViews inside a FlowLayout. Each bind clears the layout, then
 * for every tag inflates a view, applies the custom font, gives it wrap-content size with the
 * spacing values, and adds it. A null tag list leaves the layout empty.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R
import com.garbevo.utils.UIStyler
import com.garbevo.widget.FlowLayout

class ChipsMultipleViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.fever_triage_chips_multiple_flow)
    lateinit var layout: FlowLayout

    override fun bind(item: Item) {
        super.bind(item)

        // Holders are reused across items, so without clearing first the previous item's chips
        // would stay alongside the new ones.
        layout.removeAllViews()

        val spacingVertical = itemView.resources.getDimensionPixelSize(R.dimen.spacing_12dp)
        val spacingHorizontal = itemView.resources.getDimensionPixelSize(R.dimen.spacing_16dp)

        item.tags?.forEach {
            val tagView = newTagView(it)
            UIStyler.applyCustomFont(tagView)
            // The 16dp value is passed first and the 12dp value second.
            val lp = FlowLayout.LayoutParams(spacingHorizontal, spacingVertical).apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            tagView.layoutParams = lp
            layout.addView(tagView)
        }
    }

    private fun newTagView(text: CharSequence): TextView {
        // The flow layout is passed as parent but not attached; bind replaces the params and adds
        // the view itself.
        val tagView = inflater.inflate(R.layout.view_nurse_note_tag_item, layout, false) as TextView
        tagView.text = text
        return tagView
    }
}
