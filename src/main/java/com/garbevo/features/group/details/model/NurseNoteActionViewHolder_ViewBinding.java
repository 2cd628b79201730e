/*
 * Binds the nurse note action view to the holder's action field and sends its clicks to
 * onClickAction. It keeps a separate reference to the view so the listener can be removed later.
 * unbind, allowed once, clears the holder field and detaches the listener.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class NurseNoteActionViewHolder_ViewBinding implements Unbinder {
  private NurseNoteActionViewHolder target;

  private View nurseNoteActionView;

  @UiThread
  public NurseNoteActionViewHolder_ViewBinding(final NurseNoteActionViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no R.id.nurse_note_action; castView then throws if that view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.nurse_note_action, "field 'action' and method 'onClickAction'");
    target.action = Utils.castView(view, R.id.nurse_note_action, "field 'action'", TextView.class);
    nurseNoteActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  public void unbind() {
    NurseNoteActionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action = null;

    nurseNoteActionView.setOnClickListener(null);
    nurseNoteActionView = null;
  }
}
