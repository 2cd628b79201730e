/*
 * Wires two views in a NotificationsPermissionFragment's layout to the fragment's click handlers,
 * and detaches them on unbind. The constructor looks up each required view in source, keeps it in
 * a field and installs a debouncing click listener that calls the fragment. unbind clears target,
 * removes both listeners and drops the view references, and it may run only once.
 */
package com.garbevo.features.group.join_flow;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class NotificationsPermissionFragment_ViewBinding implements Unbinder {
  private NotificationsPermissionFragment target;

  private View view2131296590;

  private View view2131297034;

  @UiThread
  public NotificationsPermissionFragment_ViewBinding(final NotificationsPermissionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the quoted text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.ll_enable_notification, "method 'onClickEnableNotifications'");
    view2131296590 = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap reaches
    // onClickEnableNotifications once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEnableNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_notifications, "method 'onSkipNotifications'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSkipNotifications();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled next, a second unbind fails here instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
  }
}
