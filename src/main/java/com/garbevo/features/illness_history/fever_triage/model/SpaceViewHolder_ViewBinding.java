/*
 * Binds the spacer view of a SpaceViewHolder into its space field when constructed. unbind clears
 * the field and may be called only once per binding.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class SpaceViewHolder_ViewBinding implements Unbinder {
  private SpaceViewHolder target;

  @UiThread
  public SpaceViewHolder_ViewBinding(SpaceViewHolder target, View source) {
    this.target = target;

    // Only presence of the spacer id is required. No type is checked, so any View subclass is
    // accepted.
    target.space = Utils.findRequiredView(source, R.id.spacer, "field 'space'");
  }

  @Override
  public void unbind() {
    SpaceViewHolder target = this.target;
    // Clearing target first makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
  }
}
