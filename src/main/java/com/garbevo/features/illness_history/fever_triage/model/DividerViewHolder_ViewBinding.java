/*
 * Stores the View with id divider on a DividerViewHolder with no cast or type check. A missing id
 * fails in the constructor. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class DividerViewHolder_ViewBinding implements Unbinder {
  private DividerViewHolder target;

  @UiThread
  public DividerViewHolder_ViewBinding(DividerViewHolder target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    DividerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
  }
}
