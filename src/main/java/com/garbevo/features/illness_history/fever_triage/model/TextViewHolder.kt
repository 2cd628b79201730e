/*
 * Shows one text line, preferring the string resource over the literal title and clearing the text
 * when neither is set, so recycled views keep no stale label.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.garbevo.R

class TextViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.text)
    lateinit var title: TextView

    override fun bind(item: Item) {
        super.bind(item)
        if (item.titleResId != null) {
            title.setText(item.titleResId!!)
        } else if (item.title != null) {
            title.setText(item.title)
        } else {
            title.setText("")
        }
    }
}
