/*
 * Looks up UnassignedReadingsActivity's toolbar with ButterKnife and clears it again on unbind;
 * unbind may run only once, since it drops the target first and a second call throws.
 */
package com.garbevo.features.unassigned;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class UnassignedReadingsActivity_ViewBinding implements Unbinder {
  private UnassignedReadingsActivity target;

  @UiThread
  public UnassignedReadingsActivity_ViewBinding(UnassignedReadingsActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView
    // has put the layout in place, or the required toolbar is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnassignedReadingsActivity_ViewBinding(UnassignedReadingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnassignedReadingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
