/*
 * Binds the note EditText of an ItemNoteViewHolder and calls onNoteChanged whenever its text
 * changes. The view and the watcher are kept here so that unbind, which may run only once, can
 * remove that same watcher after clearing target.note.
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

public final class ItemNoteViewHolder_ViewBinding implements Unbinder {
  private ItemNoteViewHolder target;

  private View noteView;
  /**
   * Held as a field because removing a watcher needs the same instance that was added.
   */
  private TextWatcher noteTextWatcher;

  @UiThread
  public ItemNoteViewHolder_ViewBinding(final ItemNoteViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_entry_note, "field 'note' and method 'onNoteChanged'");
    target.note = Utils.castView(view, R.id.edit_entry_note, "field 'note'", EditText.class);
    noteView = view;
    noteTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for text set from code as well as for typing.
        target.onNoteChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(noteTextWatcher);
  }

  @Override
  public void unbind() {
    ItemNoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.note = null;

    ((TextView) noteView).removeTextChangedListener(noteTextWatcher);
    noteTextWatcher = null;
    noteView = null;
  }
}
