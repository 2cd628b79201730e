/*
 * Connects a ForgotPasswordFragment's reset button and email field to its handlers with
 * ButterKnife. The constructor finds both views in the given root and attaches a click listener
 * and a text watcher. unbind later detaches those same listener objects and drops every reference,
 * and it may run only once.
 */
package com.garbevo.features.group.auth;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View view2131296959;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener needs
   * the object that was added.
   */
  private TextWatcher view2131296960TextWatcher;

  private View view2131296960;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, quoting the description string,
    // so a layout without this view fails at construction.
    view =
        Utils.findRequiredView(source, R.id.change_email_button_view, "method 'onResetClicked'");
    view2131296959 = view;
    // The debouncing listener filters rapid repeat taps, so one burst of clicks does not start
    // several resets.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onResetClicked();
          }
        });
    view = Utils.findRequiredView(source, R.id.email_view, "method 'onChangeEmail'");
    view2131296960 = view;
    view2131296960TextWatcher =
        new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            target.onChangeEmail();
          }

          @Override
          public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

          @Override
          public void afterTextChanged(Editable p0) {}
        };
    ((TextView) view).addTextChangedListener(view2131296960TextWatcher);
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of failing on the already-cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    ((TextView) view2131296960).removeTextChangedListener(view2131296960TextWatcher);
    view2131296960TextWatcher = null;
    view2131296960 = null;
  }
}
