/*
 * Connects BleDeviceConnectionHelpFragment to its inflated layout. The constructor looks up the
 * three TextViews and assigns them to the fragment's fields, then attaches a click listener to the
 * contact support view that calls onClickContactSupport. unbind() reverses all of this and may run
 * only once.
 */
package com.garbevo.features.ble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class BleDeviceConnectionHelpFragment_ViewBinding implements Unbinder {
  private BleDeviceConnectionHelpFragment target;

  /**
   * Holds the contact support view so unbind() can detach its listener later.
   */
  private View view2131296338;

  @UiThread
  public BleDeviceConnectionHelpFragment_ViewBinding(final BleDeviceConnectionHelpFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field or method in that error.
    target.supportedSmartphone = Utils.findRequiredViewAsType(source, R.id.ble_device_connection_help_supported, "field 'supportedSmartphone'", TextView.class);
    target.bluetoothOff = Utils.findRequiredViewAsType(source, R.id.ble_device_connection_help_bluetooth_off, "field 'bluetoothOff'", TextView.class);
    target.legacyEar = Utils.findRequiredViewAsType(source, R.id.ble_device_connection_help_legacy_ear, "field 'legacyEar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ble_device_connection_help_contact_support, "method 'onClickContactSupport'");
    view2131296338 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap opens support
    // help only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactSupport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BleDeviceConnectionHelpFragment target = this.target;
    // A second unbind() call throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supportedSmartphone = null;
    target.bluetoothOff = null;
    target.legacyEar = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps the fragment reachable.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}
