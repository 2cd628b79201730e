/*
 * Binds the notes EditText and the character count TextView of an ItemMedicationNotesViewHolder,
 * calling onNotesChanged on every edit of the notes text. It keeps the notes view and its watcher
 * so that unbind can detach the watcher after clearing the holder's two fields.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemMedicationNotesViewHolder_ViewBinding implements Unbinder {
  private ItemMedicationNotesViewHolder target;

  private View notesView;
  private TextWatcher notesTextWatcher;

  @UiThread
  public ItemMedicationNotesViewHolder_ViewBinding(final ItemMedicationNotesViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.medication_entry_notes, "field 'notes' and method 'onNotesChanged'");
    target.notes = Utils.castView(view, R.id.medication_entry_notes, "field 'notes'", EditText.class);
    notesView = view;
    notesTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The holder gets no arguments, so it must read the current text from target.notes itself.
        target.onNotesChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(notesTextWatcher);
    // The count view gets no listener and is only assigned; findRequiredViewAsType throws if it is
    // absent or is not a TextView.
    target.notesCharCount = Utils.findRequiredViewAsType(source, R.id.medication_entry_notes_char_count, "field 'notesCharCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemMedicationNotesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notes = null;
    target.notesCharCount = null;

    ((TextView) notesView).removeTextChangedListener(notesTextWatcher);
    notesTextWatcher = null;
    notesView = null;
  }
}
