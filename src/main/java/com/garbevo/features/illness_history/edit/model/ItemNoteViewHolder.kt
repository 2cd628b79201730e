/*
 * Binds a reading entry's note to an editable field and copies every edit back into the entry
 * before notifying the listener.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.EditText
import butterknife.BindView
import butterknife.OnTextChanged
import com.garbevo.R

class ItemNoteViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.edit_entry_note)
    lateinit var note: EditText
    override fun bind(item: Item) {
        super.bind(item)
        note.setText(item.readingEntry?.note)
        // Focus is requested on every bind, so this field takes focus whenever it is rebound.
        note.requestFocus()
    }

    @OnTextChanged(R.id.edit_entry_note)
    fun onNoteChanged() {
        val item: Item? = item
        if (item != null) {
            val readingEntry = item.readingEntry
            if (readingEntry != null) {
                readingEntry.note = note.text.toString()
            }
        }
        // There is no guard flag, so the setText in bind also reaches here and reports a change.
        listener.onItemChanged(item, adapterPosition)
    }

}
