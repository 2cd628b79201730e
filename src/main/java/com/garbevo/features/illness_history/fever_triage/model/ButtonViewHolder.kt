/*
 * Binds an Item to a single button and forwards its clicks to the shared listener. The label comes
 * from the string resource if there is one, otherwise from the raw title, otherwise it is empty.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.Button

import butterknife.BindView
import butterknife.OnClick

import com.garbevo.R

class ButtonViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.button1)
    lateinit var button: Button

    override fun bind(item: Item) {
        super.bind(item)
        if (item.titleResId != null) {
            button.setText(item.titleResId!!)
        } else if (item.title != null) {
            button.text = item.title
        } else {
            button.text = ""
        }
        // A disabled button does not dispatch clicks, so an unselected item cannot reach
        // onButtonClicked.
        button.isEnabled = item.isSelected
    }

    @OnClick(R.id.button1)
    fun onButtonClicked() {
        listener.onButtonClicked(item)
    }
}
