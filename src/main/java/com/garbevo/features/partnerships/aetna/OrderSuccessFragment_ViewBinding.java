/*
 * Forwards taps on the success screen's three buttons to OrderSuccessFragment: continue, enable
 * notifications and decline notifications, each through a debounced listener. The fragment is held
 * until unbind, which throws if called twice and otherwise removes all three listeners and drops
 * the views.
 */
package com.garbevo.features.partnerships.aetna;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the completion screen's continue and notification buttons.
 */
public final class OrderSuccessFragment_ViewBinding implements Unbinder {
  private OrderSuccessFragment target;

  private View viewNextButton;
  private View viewNotifyButton;
  private View viewNoNotifyButton;

  @UiThread
  public OrderSuccessFragment_ViewBinding(final OrderSuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClickNext'");
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // notifyButton and noNotifyButton are separate views with separate handlers; each must be in
    // the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.notifyButton, "method 'onClickEnableNotifications'");
    viewNotifyButton = view;
    // Debouncing keeps a double tap from calling onClickEnableNotifications twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnableNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.noNotifyButton, "method 'onClickNoNotifications'");
    viewNoNotifyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoNotifications();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three are cleared so none of the buttons keeps a reference to the fragment after unbind.
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
    viewNotifyButton.setOnClickListener(null);
    viewNotifyButton = null;
    viewNoNotifyButton.setOnClickListener(null);
    viewNoNotifyButton = null;
  }
}
