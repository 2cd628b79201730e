/*
 * Uses ButterKnife to link the itemUserAddProfile view in a ReadoutAddProfileViewHolder's layout
 * to the holder's onProfileClicked method, and removes that link on unbind. The constructor runs
 * once with the holder's root view, and unbind may be called only once after it.
 */
package com.garbevo.features.readout.model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ReadoutAddProfileViewHolder_ViewBinding implements Unbinder {
  private ReadoutAddProfileViewHolder target;

  private View view2131296709;

  @UiThread
  public ReadoutAddProfileViewHolder_ViewBinding(final ReadoutAddProfileViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.itemUserAddProfile, "method 'onProfileClicked'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's path to the holder, so the view no longer keeps it
    // reachable.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
