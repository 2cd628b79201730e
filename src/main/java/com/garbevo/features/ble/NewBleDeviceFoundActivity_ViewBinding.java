/*
 * Connects a NewBleDeviceFoundActivity to its layout. The constructor looks up five view groups,
 * which the activity keeps as fields, and six clickable views, each of which forwards a click to
 * one activity method. The clickable views are kept in this object's own fields only so unbind can
 * detach their listeners later. Binding runs on the UI thread once the content is set, and unbind
 * may run only once.
 */
package com.garbevo.features.ble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class NewBleDeviceFoundActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private NewBleDeviceFoundActivity target;

  /**
   * Holds the connect view so unbind can remove its listener; each view field below does the same
   * for its own button.
   */
  private View view2131297983;

  private View view2131297988;

  private View view2131297989;

  private View view2131297990;

  private View view2131296257;

  private View view2131297992;

  @UiThread
  public NewBleDeviceFoundActivity_ViewBinding(NewBleDeviceFoundActivity target) {
    // Searches the whole window decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBleDeviceFoundActivity_ViewBinding(final NewBleDeviceFoundActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; it is copied into a field before the next lookup
    // replaces it.
    View view;
    // The lookup fails if the id is absent from source or the view is not a ViewGroup; the quoted
    // text names the field in that failure message.
    target.deviceFoundLayout = Utils.findRequiredViewAsType(source, R.id.alert_device_found, "field 'deviceFoundLayout'", ViewGroup.class);
    target.deviceConnectionInProgress = Utils.findRequiredViewAsType(source, R.id.alert_connection_in_progress, "field 'deviceConnectionInProgress'", ViewGroup.class);
    target.connectionFailedLayout = Utils.findRequiredViewAsType(source, R.id.alert_connection_failed, "field 'connectionFailedLayout'", ViewGroup.class);
    target.connectionCompleted = Utils.findRequiredViewAsType(source, R.id.alert_connection_completed, "field 'connectionCompleted'", ViewGroup.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ble_device_found_root_view, "field 'rootView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.alert_connect, "method 'onConnectClick'");
    view2131297983 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onConnectClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_download, "method 'onDownloadClick'");
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    // alert_negative_button is wired to onHelpClick, so a tap on that button opens help and has no
    // other handler.
    view = Utils.findRequiredView(source, R.id.alert_negative_button, "method 'onHelpClick'");
    view2131297989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_try_again, "method 'onTryAgainClick'");
    view2131297990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    view2131296257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_temperature, "method 'onTakeTemperatureClick'");
    view2131297992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeTemperatureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBleDeviceFoundActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its old views after unbinding.
    target.deviceFoundLayout = null;
    target.deviceConnectionInProgress = null;
    target.connectionFailedLayout = null;
    target.connectionCompleted = null;
    target.rootView = null;

    // Each listener captures target, so it is removed before the field is cleared; otherwise the
    // view would keep the activity reachable.
    view2131297983.setOnClickListener(null);
    view2131297983 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131297989.setOnClickListener(null);
    view2131297989 = null;
    view2131297990.setOnClickListener(null);
    view2131297990 = null;
    view2131296257.setOnClickListener(null);
    view2131296257 = null;
    view2131297992.setOnClickListener(null);
    view2131297992 = null;
  }
}
