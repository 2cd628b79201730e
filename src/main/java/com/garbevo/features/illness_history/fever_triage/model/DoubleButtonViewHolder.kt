/*
 * Binds a two-button row. Labels come from string resources when either id is set, else from the
 * title and description text when both exist, else both are blank. Both buttons are enabled only
 * for a selected item. Each click sends the child item at index 0 or 1 to the listener.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.Button

import butterknife.BindView
import butterknife.OnClick

import com.garbevo.R

class DoubleButtonViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.button1) lateinit var button1: Button
    @BindView(R.id.button2) lateinit var button2: Button

    override fun bind(item: Item) {
        super.bind(item)

        // When either resource is present, each button takes its own resource or is cleared.
        when {
            item.titleResId != null || item.descriptionResId != null -> {
                if (item.titleResId != null) button1.setText(item.titleResId!!) else button1.text = ""
                if (item.descriptionResId != null) button2.setText(item.descriptionResId!!) else button2.text = ""
            }
            // This branch needs both texts; if only one is non-null, both buttons are cleared.
            item.description != null && item.title != null -> {
                button1.text = item.title
                button2.text = item.description
            }
            else -> {
                button1.text = ""
                button2.text = ""
            }
        }

        button1.isEnabled = item.isSelected
        button2.isEnabled = item.isSelected
    }

    @OnClick(R.id.button1)
    fun onButton1Clicked() {
        // A null item or childItems sends null, but a list with fewer than two entries throws on
        // access.
        listener.onButtonClicked(item?.childItems?.get(0))
    }

    @OnClick(R.id.button2)
    fun onButton2Clicked() {
        listener.onButtonClicked(item?.childItems?.get(1))
    }
}
