/*
 * Connects the views of a BleDeviceSettingsFragment layout to the fragment's fields and routes
 * five clicks to its handler methods, then undoes both on unbind. The constructor looks up each id
 * under the source view through ButterKnife's Utils helpers, which throw when a required id is
 * absent. It assigns each found view to the target, casting it where the field has a narrower
 * type. For clickable views it also keeps a private reference so the listener can be removed
 * later. unbind may run only once after construction; it clears the fragment's fields and then
 * detaches every listener.
 */
package com.garbevo.features.ble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class BleDeviceSettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private BleDeviceSettingsFragment target;

  /**
   * This field and the four below hold each view that received a click listener, so unbind can
   * detach it; they serve no other purpose.
   */
  private View view2131296526;

  private View view2131296693;

  private View view2131296942;

  private View view2131297199;

  private View view2131296939;

  @UiThread
  public BleDeviceSettingsFragment_ViewBinding(final BleDeviceSettingsFragment target,
      View source) {
    this.target = target;

    // Reused as scratch for each view that both fills a field and needs a listener.
    View view;
    target.batteryInfo = Utils.findRequiredView(source, R.id.battery_info, "field 'batteryInfo'");
    target.batteryDescription = Utils.findRequiredViewAsType(source, R.id.battery_description, "field 'batteryDescription'", TextView.class);
    target.batteryLevelDescription = Utils.findRequiredViewAsType(source, R.id.battery_level_description, "field 'batteryLevelDescription'", TextView.class);
    target.batteryLevelIcon = Utils.findRequiredViewAsType(source, R.id.battery_level_icon, "field 'batteryLevelIcon'", ImageView.class);
    target.bleInfoView = Utils.findRequiredView(source, R.id.ble_info, "field 'bleInfoView'");
    target.longReadingView = Utils.findRequiredView(source, R.id.long_reading, "field 'longReadingView'");
    target.recalibrateView = Utils.findRequiredView(source, R.id.recalibrate_layout, "field 'recalibrateView'");
    target.calibrationDate = Utils.findRequiredViewAsType(source, R.id.calibration_date, "field 'calibrationDate'", TextView.class);
    target.longReadingMode = Utils.findRequiredViewAsType(source, R.id.long_reading_mode, "field 'longReadingMode'", Switch.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serialNumber'", TextView.class);
    target.firmwareVersion = Utils.findRequiredViewAsType(source, R.id.firmware, "field 'firmwareVersion'", TextView.class);
    // The dfu view fills startOta and sends clicks to onStartOta; DebouncingOnClickListener
    // filters out rapid repeat clicks before doClick runs.
    view = Utils.findRequiredView(source, R.id.dfu, "field 'startOta' and method 'onStartOta'");
    target.startOta = view;
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartOta();
      }
    });
    view = Utils.findRequiredView(source, R.id.ignore, "field 'ignore' and method 'onForgetClicked'");
    target.ignore = view;
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetClicked();
      }
    });
    target.warningLayout = Utils.findRequiredView(source, R.id.warningLayout, "field 'warningLayout'");
    target.warningTitle = Utils.findRequiredViewAsType(source, R.id.warningTitle, "field 'warningTitle'", TextView.class);
    target.warningMessage = Utils.findRequiredViewAsType(source, R.id.warningMessage, "field 'warningMessage'", TextView.class);
    target.dfuProgress = Utils.findRequiredViewAsType(source, R.id.dfu_progress, "field 'dfuProgress'", ProgressBar.class);
    target.dfuStatus = Utils.findRequiredViewAsType(source, R.id.dfu_status, "field 'dfuStatus'", TextView.class);
    target.recoverLayout = Utils.findRequiredView(source, R.id.recover_layout, "field 'recoverLayout'");
    view = Utils.findRequiredView(source, R.id.recover, "field 'recoverFw' and method 'onRecoverClicked'");
    // castView checks that the recover view is a Button for the typed field, while the listener
    // below is set on the plain view reference.
    target.recoverFw = Utils.castView(view, R.id.recover, "field 'recoverFw'", Button.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoverClicked();
      }
    });
    // warningButton and recalibrate have no fragment field, so the references kept here are the
    // only handles unbind has on them.
    view = Utils.findRequiredView(source, R.id.warningButton, "method 'onRequestPermissionsClick'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestPermissionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recalibrate, "method 'onRecalibrateClicked'");
    view2131296939 = view;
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
    // Copied to a local so the target's fields can still be cleared after this.target is nulled;
    // throwing on null makes a repeated unbind fail at once.
    BleDeviceSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batteryInfo = null;
    target.batteryDescription = null;
    target.batteryLevelDescription = null;
    target.batteryLevelIcon = null;
    target.bleInfoView = null;
    target.longReadingView = null;
    target.recalibrateView = null;
    target.calibrationDate = null;
    target.longReadingMode = null;
    target.serialNumber = null;
    target.firmwareVersion = null;
    target.startOta = null;
    target.ignore = null;
    target.warningLayout = null;
    target.warningTitle = null;
    target.warningMessage = null;
    target.dfuProgress = null;
    target.dfuStatus = null;
    target.recoverLayout = null;
    target.recoverFw = null;

    // Detaching the listeners drops the anonymous listeners, and with them their reference to the
    // old target, from views that may outlive the binding.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
  }
}
