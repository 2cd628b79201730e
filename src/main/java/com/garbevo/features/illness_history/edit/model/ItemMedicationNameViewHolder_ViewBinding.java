/*
 * Binds the medication name AutoCompleteTextView of an ItemMedicationNameViewHolder and calls its
 * onNameChanged on each text change. The watcher and the view are held here so that unbind can
 * remove that same watcher after clearing the holder's field; unbind may run once, and a second
 * call throws.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemMedicationNameViewHolder_ViewBinding implements Unbinder {
  private ItemMedicationNameViewHolder target;

  private View entryNameView;
  private TextWatcher entryNameTextWatcher;

  @UiThread
  public ItemMedicationNameViewHolder_ViewBinding(final ItemMedicationNameViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.medication_entry_name, "field 'entryName' and method 'onNameChanged'");
    // castView throws IllegalStateException if the view with this id is not an
    // AutoCompleteTextView, naming the field in the message.
    target.entryName = Utils.castView(view, R.id.medication_entry_name, "field 'entryName'", AutoCompleteTextView.class);
    entryNameView = view;
    entryNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged is used, since the before and after callbacks do nothing, so the
        // holder is told that a change happened but is not given its content.
        target.onNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(entryNameTextWatcher);
  }

  @Override
  public void unbind() {
    ItemMedicationNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entryName = null;

    ((TextView) entryNameView).removeTextChangedListener(entryNameTextWatcher);
    entryNameTextWatcher = null;
    entryNameView = null;
  }
}
