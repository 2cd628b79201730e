/*
 * Binds DrawerManager's drawer layout and navigation view by id from a given root view with Butter
 * Knife, and clears both references again in unbind.
 */
package com.garbevo.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class DrawerManager_ViewBinding implements Unbinder {
  private DrawerManager target;

  @UiThread
  public DrawerManager_ViewBinding(DrawerManager target, View source) {
    this.target = target;

    // These lookups are required: a missing view, or one of the wrong class, throws, and the
    // quoted text names the field in that error.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mDrawerList'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerManager target = this.target;
    // Because target is nulled just below, a second unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mDrawerList = null;
  }
}
