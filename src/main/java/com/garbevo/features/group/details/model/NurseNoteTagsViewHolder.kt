/*
 * Shows a nurse note's send date and rebuilds a flow of tag chips, with one inflated text view per
 * tag that has a label. The chips are removed before each bind because holders are reused.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R
import com.garbevo.utils.GarbevoDateUtils
import com.garbevo.utils.UIStyler
import com.garbevo.widget.FlowLayout

class NurseNoteTagsViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    //region Views

    @BindView(R.id.nurse_note_date)
    lateinit var date: TextView

    @BindView(R.id.nurse_note_tags)
    lateinit var tags: FlowLayout

    //endregion Views

    override fun bind(item: Item?) {
        super.bind(item)

        val dateText = item?.dataItem?.nurseNoteData?.sentAt?.let { dateFormat.format(it) } ?: ""
        date.text = dateText

        // This spacing size only seeds the layout params constructor. The width and height are
        // then overwritten with WRAP_CONTENT.
        val size = context.resources.getDimensionPixelSize(R.dimen.design_spacing_0_5x)

        tags.removeAllViews()

        // Tags with neither label are skipped, so role below is never null. When both labels
        // exist, shortLabel wins.
        item?.dataItem?.nurseNoteData?.tags
                ?.filter { null != it.shortLabel || null != it.label }
                ?.forEach {
                    val role = it.shortLabel ?: it.label

                    val view = newTagView(role!!)

                    UIStyler.applyCustomFont(view)

                    val params = FlowLayout.LayoutParams(size, size)
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.layoutParams = params

                    tags.addView(view)
                }
    }

    private fun newTagView(tag: String): TextView {
        // Inflates against tags with attachToRoot false so that layout params resolve without
        // adding the view. The addView call in bind attaches it.
        val view = inflater.inflate(R.layout.view_nurse_note_tag_item, tags, false) as TextView
        view.text = tag
        return view
    }

    companion object {
        private val dateFormat = GarbevoDateUtils.getGroupFeedDateFormat()
    }

}
