/*
 * Fills a title view and a body view from the item's title and description, each handed to
 * setOrHide with its target view and a setter that renders it through fromHtml.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.garbevo.R

class TitleTextViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.text)
    lateinit var text: TextView

    override fun bind(item: Item) {
        super.bind(item)
        setOrHide(item.title, title) { title.text = fromHtml(it) }
        setOrHide(item.description, text) { text.text = fromHtml(it) }
    }
}
