/*
 * Binds an item to a StateButtonView. The label comes from the resource id, else the title, else
 * empty. The what value drives the progress indicator, and a click forwards the bound item to the
 * listener.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import butterknife.BindView
import butterknife.OnClick
import com.garbevo.R
import com.garbevo.widget.StateButtonView

class StateButtonViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.button1)
    lateinit var button: StateButtonView

    @OnClick(R.id.button1)
    fun onButtonClicked() {
        listener.onButtonClicked(item)
    }

    override fun bind(item: Item) {
        super.bind(item)
        if (item.titleResId != null) {
            button.setText(item.titleResId!!)
        } else if (item.title != null) {
            button.setText(item.title)
        } else {
            button.setText("")
        }
        // Any other what value leaves the progress state as it was.
        when (item.what) {
            0 -> {
                button.hideProgress()
            }
            1 -> {
                button.showProgress()
            }
        }

        // Enabled only when selected and not in progress, e.g. what 0 with isSelected true enables
        // it, while what 1 always disables it.
        button.isEnabled = !(item.what == 1 || !item.isSelected)
    }
}
