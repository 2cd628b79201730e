/*
 * Shows and edits a nurse note's text in a list row. bind loads the note into the EditText, and
 * each edit is copied back into item.nurseNote.text. Each edit also refreshes a "length / 300"
 * counter, turns the counter and underline red once the limit is reached, and then reports the
 * item through item.onEdit.
 */
package com.garbevo.features.group.details.nurse_note.model

import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnTextChanged
import com.garbevo.R

class TextInputViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.text) lateinit var message: EditText
    @BindView(R.id.text_size) lateinit var count: TextView

    val errorColor: Int = ContextCompat.getColor(itemView.context, R.color.md_red)
    val normalColor: Int = ContextCompat.getColor(itemView.context, R.color.black_61)

    val themeColor: Int = ContextCompat.getColor(itemView.context, R.color.md_blue)
    val errorState: ColorStateList = ColorStateList.valueOf(errorColor)
    val themeState: ColorStateList = ColorStateList.valueOf(themeColor)

    companion object {
        const val TEXT_LIMIT: Int = 300
    }

    override fun bind(item: Item) {
        super.bind(item)

        // Setting the text also fires onMessageChanged, so the counter and tint are refreshed on
        // every bind.
        message.setText(item.nurseNote.text)
    }

    @OnTextChanged(R.id.text)
    fun onMessageChanged() {
        item.nurseNote.text = message.text.toString()

        val res = itemView.resources
        count.text = res.getString(R.string.nurse_note_text_size, item.nurseNote.text.length, TEXT_LIMIT)
        // INVISIBLE rather than GONE keeps the counter's layout space while the text is empty.
        count.visibility = if (message.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE

        // The test uses >=, so a 300-character text already shows the error colours.
        if (message.text.length >= TEXT_LIMIT) {
            count.setTextColor(errorColor)
            message.backgroundTintList = errorState
        } else {
            count.setTextColor(normalColor)
            message.backgroundTintList = themeState
        }

        item.onEdit(item)
    }
}
