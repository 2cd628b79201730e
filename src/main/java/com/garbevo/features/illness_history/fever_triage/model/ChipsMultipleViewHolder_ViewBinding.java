/*
 * Binds the holder's layout field to the FlowLayout with id fever_triage_chips_multiple_flow.
 * Construction fails if the layout lacks that view or the view is not a FlowLayout. unbind nulls
 * the field once and throws on a repeat call.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;
import com.garbevo.widget.FlowLayout;

public final class ChipsMultipleViewHolder_ViewBinding implements Unbinder {
  private ChipsMultipleViewHolder target;

  @UiThread
  public ChipsMultipleViewHolder_ViewBinding(ChipsMultipleViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.fever_triage_chips_multiple_flow, "field 'layout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ChipsMultipleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
