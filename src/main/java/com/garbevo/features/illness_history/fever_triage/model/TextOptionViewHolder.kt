/*
 * Renders a tappable text option and forwards the bound item to the listener when the text is
 * clicked.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garbevo.R

class TextOptionViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.text)
    lateinit var title: TextView

    @OnClick(R.id.text)
    fun onClickText() {
        listener.onButtonClicked(item)
    }

    override fun bind(item: Item) {
        super.bind(item)
        if (item.titleResId != null) {
            title.setText(item.titleResId!!)
        } else {
            // Without a resource id the title is passed as is, even when it is null, with no
            // empty-string fallback.
            title.setText(item.title)
        }
    }
}
