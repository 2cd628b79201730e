/*
 * Binds the ghost nurse note holder's image, title, text and action views, and sends action clicks
 * to onClickAction through a debouncing listener. Each lookup throws if its id is missing or the
 * view has the wrong type, so construction fails on an incomplete layout. unbind, allowed once,
 * nulls all four holder fields and detaches the listener from the saved action view.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class NurseNoteGhostViewHolder_ViewBinding implements Unbinder {
  private NurseNoteGhostViewHolder target;

  /**
   * Kept only so unbind can remove the click listener; the holder's action field is cleared
   * separately.
   */
  private View nurseNoteActionView;

  @UiThread
  public NurseNoteGhostViewHolder_ViewBinding(final NurseNoteGhostViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.nurse_note_header_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.nurse_note_header_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.nurse_note_text, "field 'text'", TextView.class);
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
    NurseNoteGhostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.text = null;
    target.action = null;

    nurseNoteActionView.setOnClickListener(null);
    nurseNoteActionView = null;
  }
}
