/*
 * Wires a DeviceIncompatibleDialog to its inflated layout. The constructor finds the text view and
 * the cancel and connect buttons inside the given root view, keeps the buttons, and routes their
 * clicks to the dialog's onCancelClick and onConnectClick. unbind undoes this exactly once by
 * clearing the dialog reference, the text view field and both click listeners.
 */
package com.garbevo.features.thermometer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class DeviceIncompatibleDialog_ViewBinding implements Unbinder {
  private DeviceIncompatibleDialog target;

  private View view2131296387;

  private View view2131296423;

  @UiThread
  public DeviceIncompatibleDialog_ViewBinding(final DeviceIncompatibleDialog target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClick'");
    view2131296387 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_button, "method 'onConnectClick'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceIncompatibleDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws here before it reaches the
    // already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    // Removing the listeners stops the buttons from holding the anonymous classes, which reference
    // the dialog.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
