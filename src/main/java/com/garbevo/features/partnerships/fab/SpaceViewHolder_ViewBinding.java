/*
 * Finds the view with id spacer in source and stores it in the holder's space field as a plain
 * View, so no type cast is checked. unbind clears that field and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.garbevo.features.partnerships.fab;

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

    target.space = Utils.findRequiredView(source, R.id.spacer, "field 'space'");
  }

  @Override
  public void unbind() {
    SpaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
  }
}
