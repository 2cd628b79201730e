/*
 * Attaches a space row's spacer view to its holder and detaches it in unbind, which throws if it
 * is called a second time.
 */
package com.garbevo.features.group.details.nurse_note.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds the spacer of a space row.
 */
public class SpaceViewHolder_ViewBinding implements Unbinder {
  private SpaceViewHolder target;

  @UiThread
  public SpaceViewHolder_ViewBinding(SpaceViewHolder target, View source) {
    this.target = target;

    // The spacer is looked up as a plain View, so any widget with id spacer is accepted; if none
    // exists, this throws at bind time.
    target.space = Utils.findRequiredView(source, R.id.spacer, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
  }
}
