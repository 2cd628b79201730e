/*
 * Looks up the nurse note header's image, label and title and stores them in the holder. It sets
 * no listeners, so unbind only nulls these three fields. The target is cleared first, so a second
 * unbind throws IllegalStateException.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class NurseNoteHeaderViewHolder_ViewBinding implements Unbinder {
  private NurseNoteHeaderViewHolder target;

  @UiThread
  public NurseNoteHeaderViewHolder_ViewBinding(NurseNoteHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not the expected
    // type.
    target.image = Utils.findRequiredViewAsType(source, R.id.nurse_note_header_image, "field 'image'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.nurse_note_header_label, "field 'label'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.nurse_note_header_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    NurseNoteHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.label = null;
    target.title = null;
  }
}
