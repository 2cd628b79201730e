/*
 * On construction, sets the fragment's listView to the view with id listView; unbind sets it back
 * to null. The target reference is dropped the first time unbind runs, so a second call throws.
 */
package com.garbevo.features.partnerships;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the list the programmes are added to.
 */
public final class PartnershipsFragment_ViewBinding implements Unbinder {
  private PartnershipsFragment target;


  @UiThread
  public PartnershipsFragment_ViewBinding(final PartnershipsFragment target, View source) {
    this.target = target;

    View view;
    // Any ViewGroup type is accepted here, so the layout can use any container for this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PartnershipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

  }
}
