/*
 * Binds the single nurse note text view into the holder, throwing if the id is missing or the view
 * is not a TextView; unbind clears it and throws if already cleared.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class NurseNoteTextViewHolder_ViewBinding implements Unbinder {
  private NurseNoteTextViewHolder target;

  @UiThread
  public NurseNoteTextViewHolder_ViewBinding(NurseNoteTextViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.nurse_note_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    NurseNoteTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
