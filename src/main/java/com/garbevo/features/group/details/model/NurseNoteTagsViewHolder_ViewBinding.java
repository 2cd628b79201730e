/*
 * Stores the nurse note tags FlowLayout and date TextView in the holder, throwing if either id is
 * missing or has the wrong type. It registers no listeners, so unbind, allowed once, only nulls
 * these two fields.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;
import com.garbevo.widget.FlowLayout;

public final class NurseNoteTagsViewHolder_ViewBinding implements Unbinder {
  private NurseNoteTagsViewHolder target;

  @UiThread
  public NurseNoteTagsViewHolder_ViewBinding(NurseNoteTagsViewHolder target, View source) {
    this.target = target;

    target.tags = Utils.findRequiredViewAsType(source, R.id.nurse_note_tags, "field 'tags'", FlowLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.nurse_note_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    NurseNoteTagsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tags = null;
    target.date = null;
  }
}
