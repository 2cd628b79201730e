/*
 * Binds the later and recalibrate buttons of a DeviceUpgradedDialog's layout to its onLaterClicked
 * and onRecalibrateClicked handlers through debouncing click listeners. Each button is kept so
 * that unbind can detach its listener. The class is not final and unbind is marked CallSuper, so a
 * subclass that overrides unbind must call this version.
 */
package com.garbevo.features.thermometer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class DeviceUpgradedDialog_ViewBinding implements Unbinder {
  private DeviceUpgradedDialog target;

  private View view2131296745;

  private View view2131296940;

  @UiThread
  public DeviceUpgradedDialog_ViewBinding(final DeviceUpgradedDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.later_button, "method 'onLaterClicked'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.recalibrate_button, "method 'onRecalibrateClicked'");
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecalibrateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target makes a repeated unbind throw instead of calling methods on the views, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
  }
}
