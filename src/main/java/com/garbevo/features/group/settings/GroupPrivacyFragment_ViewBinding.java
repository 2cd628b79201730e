/*
 * Connects three views in a GroupPrivacyFragment layout to the fragment's handler methods, then
 * removes that wiring on unbind. The constructor finds readMore, save and email in the given root
 * view and keeps each one in a field. Those fields let unbind() detach the listeners later.
 * unbind() may run once only; a second call throws IllegalStateException.
 */
package com.garbevo.features.group.settings;

import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class GroupPrivacyFragment_ViewBinding implements Unbinder {
  private GroupPrivacyFragment target;

  private View view7f0b00a8;

  private View view7f0b00f7;

  private View view7f0b00ed;

  @UiThread
  public GroupPrivacyFragment_ViewBinding(final GroupPrivacyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.readMore, "method 'onReadMoreClicked'");
    view7f0b00a8 = view;
    // A debouncing listener drops a second click delivered in quick succession, so the handler is
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReadMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onPrivacyAccepted'");
    view7f0b00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacyAccepted();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onNextClicked'");
    view7f0b00ed = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onNextClicked(actionId);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first marks the binding as used, so any later unbind() call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes that capture target, so the fragment
    // is not kept alive through its old views.
    view7f0b00a8.setOnClickListener(null);
    view7f0b00a8 = null;
    view7f0b00f7.setOnClickListener(null);
    view7f0b00f7 = null;
    ((TextView) view7f0b00ed).setOnEditorActionListener(null);
    view7f0b00ed = null;
  }
}
