/*
 * Binds the spacer view of a SpaceScalableViewHolder by id into its space field, and clears that
 * field in unbind, which may run only once.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class SpaceScalableViewHolder_ViewBinding implements Unbinder {
  private SpaceScalableViewHolder target;

  @UiThread
  public SpaceScalableViewHolder_ViewBinding(SpaceScalableViewHolder target, View source) {
    this.target = target;

    // The view is looked up without a type, so space holds it as a plain View whatever widget the
    // layout uses.
    target.space = Utils.findRequiredView(source, R.id.spacer, "field 'space'");
  }

  @Override
  public void unbind() {
    SpaceScalableViewHolder target = this.target;
    // Repeated unbind calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
  }
}
