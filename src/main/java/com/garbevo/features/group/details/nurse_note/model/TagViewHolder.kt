/*
 * Holder for one role tag row. Binding shows the role's label and whether the nurse note's tags
 * contain that role. A user toggle adds or removes the role and then calls onEdit. The button
 * flips the checkbox, which goes through the same checked-change handler, while isBinding keeps
 * bind's own checkbox update from counting as an edit.
 */
package com.garbevo.features.group.details.nurse_note.model

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.garbevo.R

class TagViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.button)      lateinit var button:   Button
    @BindView(R.id.checkBox)    lateinit var checkBox: CheckBox
    @BindView(R.id.text)        lateinit var tag:      TextView

    // Set while binding so the checked-change listener ignores programmatic updates
    var isBinding = false

    override fun bind(item: Item) {
        isBinding = true

        super.bind(item)

        // item.what must be a valid index into item.roles.
        val role = item.roles[item.what]

        tag.text = role.longLabel ?: role.label
        checkBox.isChecked = item.nurseNote.tags != null && role in item.nurseNote.tags!!

        isBinding = false
    }

    @OnClick(R.id.button)
    fun onClickButton() {
        checkBox.isChecked = !checkBox.isChecked
    }

    @OnCheckedChanged(R.id.checkBox)
    fun onTagChecked() {
        if (isBinding)
            return

        val role = item.roles[item.what]

        if (checkBox.isChecked)
             // When tags is null nothing is stored, but onEdit still runs.
             item   .nurseNote.tags?.add(role)
        else item   .nurseNote.tags?.remove(role)

        item.onEdit(item)
    }
}
