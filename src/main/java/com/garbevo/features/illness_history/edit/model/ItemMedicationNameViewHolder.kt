/*
 * Binds a medication entry's name to an auto-complete text field and writes user edits back into
 * that entry. While bind copies the stored name into the field, it sets isBinding so that
 * onNameChanged ignores the text change it causes. The suggestion adapter and its click handler
 * are attached on the first bind that has a non-empty suggestions list.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import butterknife.BindView
import butterknife.OnTextChanged
import com.garbevo.R
import org.apache.commons.lang.StringUtils

class ItemMedicationNameViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.medication_entry_name)
    lateinit var entryName: AutoCompleteTextView
    var isBinding = false
    override fun bind(item: Item) {
        super.bind(item)
        isBinding = true
        val name = entryName.text.toString()
        // The text is replaced only when it differs, so rebinding an unchanged item leaves the
        // field and its cursor alone.
        if (!StringUtils.equals(name, item.medicationEntry?.name)) {
            entryName.setText(item.medicationEntry?.name)
        }
        val suggestions = item.suggestions
        if (suggestions != null && !suggestions.isEmpty()) {
            // Once an adapter is set, later binds keep it, so a changed suggestions list is not
            // picked up by this view.
            if (entryName.adapter == null) {
                entryName.setAdapter(
                    ArrayAdapter(itemView.context, android.R.layout.simple_list_item_1, suggestions)
                )
                // Picking a suggestion hides the dropdown and takes focus off the field.
                entryName.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        entryName.dismissDropDown()
                        entryName.clearFocus()
                    }
                })
            }
        }
        isBinding = false
    }

    @OnTextChanged(R.id.medication_entry_name)
    fun onNameChanged() {
        if (isBinding) {
            return
        }
        val item: Item? = item
        if (item != null) {
            val medicationEntry = item.medicationEntry
            if (medicationEntry != null) {
                medicationEntry.name = entryName.text.toString()
            }
        }
        // The listener is called even when the item or its medication entry is null.
        listener.onItemChanged(item, adapterPosition)
    }

}
