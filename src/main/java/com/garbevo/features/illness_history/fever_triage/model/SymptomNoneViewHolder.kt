/*
 * Shows a labelled radio button whose checked state mirrors item.isSelected, and reports a tap by
 * forwarding the bound item to the listener.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garbevo.R

class SymptomNoneViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.radioButton)
    lateinit var radioButton: RadioButton

    @BindView(R.id.text)
    lateinit var title: TextView

    @OnClick(R.id.radioButton)
    fun onCheckBoxClicked() {
        listener.onButtonClicked(item)
    }

    override fun bind(item: Item) {
        super.bind(item)
        if (item.titleResId != null) {
            title.setText(item.titleResId!!)
        } else if (item.title != null) {
            title.setText(item.title)
        } else {
            // Clearing explicitly stops a recycled view from keeping an earlier item's label.
            title.setText("")
        }
        // Set on every bind so a recycled holder never keeps the previous item's check.
        radioButton.isChecked = item.isSelected
    }
}
