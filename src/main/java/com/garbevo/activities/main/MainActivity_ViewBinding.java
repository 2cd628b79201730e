/*
 * Binds MainActivity's toolbar and fragment container from its layout with Butter Knife, and
 * releases both in unbind.
 */
package com.garbevo.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The activity form searches the window's decor view, so the content view must already be set.
    // Before that, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.fragmentsContainer = Utils.findRequiredViewAsType(source, R.id.fragments_container, "field 'fragmentsContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated unbind throw at the check above rather than clear the
    // fields again.
    this.target = null;

    target.mToolbar = null;
    target.fragmentsContainer = null;
  }
}
