/*
 * Shows and edits a medication entry's free-text notes, with a character counter. The isBinding
 * flag here does not stop the entry update. The setText call in bind still runs onNotesChanged,
 * which copies the same text back and refreshes the counter. Only the listener call is skipped
 * during bind.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnTextChanged
import com.garbevo.R

class ItemMedicationNotesViewHolder(itemView: View) : ItemViewHolder(
    itemView
) {
    @BindView(R.id.medication_entry_notes)
    lateinit var notes: EditText

    @BindView(R.id.medication_entry_notes_char_count)
    lateinit var notesCharCount: TextView
    var isBinding = false
    override fun bind(item: Item) {
        super.bind(item)
        isBinding = true
        // A missing entry or null notes binds as an empty string, which keeps the counter hidden.
        val note = item.medicationEntry?.notes ?: ""
        notes.setText(note)
        isBinding = false
    }

    @OnTextChanged(R.id.medication_entry_notes)
    fun onNotesChanged() {
        val note = notes.text.toString()
        val item: Item? = item
        if (item != null) {
            val medicationEntry = item.medicationEntry
            if (medicationEntry != null) {
                medicationEntry.notes = note
            }
        }
        setNoteCount(note)
        if (!isBinding) {
            listener.onItemChanged(item, adapterPosition)
        }
    }

    // The character count is only shown once the note reaches 100 characters
    private fun setNoteCount(noteText: String) {
        // The count is written even while the counter is hidden, so it is already current when it
        // appears.
        notesCharCount.text = noteText.length.toString()
        notesCharCount.visibility = if (noteText.length >= 100) View.VISIBLE else View.GONE
    }

}
