/*
 * Shows one selectable symptom row and keeps the item's selected flag in step with its checkbox.
 * bind() sets the checkbox from the item with ignoreCheckChanged set. A row click toggles the
 * checkbox, which triggers onCheckChanged to update the item, the icon and the listener.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.garbevo.R
import com.garbevo.features.symtoms.Symptom

internal class ItemSymptomViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.symptom_icon) lateinit var icon: ImageView
    @BindView(R.id.symptom_text) lateinit var name: TextView
    @BindView(R.id.symptom_checkbox) lateinit var checkBox: CompoundButton

    // Set while bind() updates the checkbox so the change is not reported as a user selection
    private var ignoreCheckChanged: Boolean = false;

    override fun bind(item: Item) {
        super.bind(item)
        ignoreCheckChanged = true
        item.what?.let {
            // what is an index into Symptom.values(), so it must be in the enum's range; a null
            // what leaves the row unchanged.
            val symptom = Symptom.values()[it]
            icon.setImageResource(symptom.onImage)
            name.setText(symptom.displayName)
            checkBox.isChecked = item.isSelected
            icon.isSelected = checkBox.isChecked
        }
        ignoreCheckChanged = false
    }

    @OnClick(R.id.symptom_item_root)
    fun onSymptomClicked(){
        checkBox.isChecked = !checkBox.isChecked
    }

    @OnCheckedChanged(R.id.symptom_checkbox)
    fun onCheckChanged(){
        // Consumes the one callback bind() causes; if the checkbox already matched, none fires and
        // bind() clears the flag itself.
        if(ignoreCheckChanged) {
            ignoreCheckChanged = false
            return
        }
        item?.isSelected = checkBox.isChecked
        listener.onItemChanged(item, adapterPosition)
        icon.isSelected = checkBox.isChecked
    }
}
