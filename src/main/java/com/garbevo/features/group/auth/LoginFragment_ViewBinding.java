/*
 * Connects a LoginFragment's views to its handler methods with ButterKnife. The constructor finds
 * eight views in the given root. Six of them get debounced click listeners. The email and password
 * fields each get a focus listener and a text watcher. Every listener forwards to a method on the
 * target. Each view and watcher is kept in a field so that unbind can remove exactly what was
 * attached and then clear every reference. unbind may run once, after construction.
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

public final class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, where its null state marks the binding as
   * cleared. The listeners capture the constructor's target parameter, not this field, so nulling
   * it alone would not stop them. That is why unbind detaches each listener explicitly.
   */
  private LoginFragment target;

  private View view2131296768;

  private View view2131296767;

  private View view2131296620;

  private View view2131296406;

  private View view2131297164;

  private View view2131296577;

  /**
   * The watchers are held in fields because text-listener removal needs the same instance that was
   * added.
   */
  private TextWatcher view2131296572TextWatcher;

  private View view2131296572;

  private TextWatcher view2131296891TextWatcher;

  private View view2131296891;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup. Each result is copied into its field before the next
    // lookup overwrites the local.
    View view;
    // Missing ids make findRequiredView throw with the quoted method description, so every view
    // bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClickContainer'");
    view2131296768 = view;
    // The debounced listener ignores rapid repeat taps, so a burst of clicks triggers a handler
    // once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickContainer();
          }
        });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClickLogin'");
    view2131296767 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickLogin();
          }
        });
    view =
        Utils.findRequiredView(source, R.id.forgotPassword, "method 'onClickForgotPassword'");
    view2131296620 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickForgotPassword();
          }
        });
    view = Utils.findRequiredView(source, R.id.clearEmail, "method 'onClickClearEmail'");
    view2131296406 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickClearEmail();
          }
        });
    view = Utils.findRequiredView(source, R.id.togglePasswordVisibility, "method 'onClickTogglePasswordVisibility'");
    view2131297164 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickTogglePasswordVisibility();
          }
        });
    view = Utils.findRequiredView(source, R.id.emailText, "method 'onClickEmailText'");
    view2131296577 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickEmailText();
          }
        });
    // This is the view cast to TextView below, so the id must resolve to a TextView in this layout.
    view = Utils.findRequiredView(source, R.id.email, "method 'onEmailFocusChanged' and method 'onChangeEmail'");
    view2131296572 = view;
    // The email field carries two listeners, focus and text, and unbind must remove both.
    view.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View p0, boolean p1) {
            // Passes the view and the new focus flag through unchanged, so the handler sees both
            // gaining and losing focus.
            target.onEmailFocusChanged(p0, p1);
          }
        });
    view2131296572TextWatcher =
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
    ((TextView) view).addTextChangedListener(view2131296572TextWatcher);
    // This follows the same pattern as the email field. Because the description names both
    // methods, the exception for a missing id names both as well.
    view =
        Utils.findRequiredView(source, R.id.password, "method 'onPasswordFocusChanged' and method 'onChangePassword'");
    view2131296891 = view;
    view.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View p0, boolean p1) {
            target.onPasswordFocusChanged(p0, p1);
          }
        });
    view2131296891TextWatcher =
        new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            target.onChangePassword();
          }

          @Override
          public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

          @Override
          public void afterTextChanged(Editable p0) {}
        };
    ((TextView) view).addTextChangedListener(view2131296891TextWatcher);
  }

  @Override
  public void unbind() {
    // A second call throws here rather than failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled. Reversing the pair would throw a
    // NullPointerException.
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    // The focus listener and the watcher are removed separately. The watcher field is cleared only
    // after removal, because removal needs that instance.
    view2131296572.setOnFocusChangeListener(null);
    ((TextView) view2131296572).removeTextChangedListener(view2131296572TextWatcher);
    view2131296572TextWatcher = null;
    view2131296572 = null;
    view2131296891.setOnFocusChangeListener(null);
    ((TextView) view2131296891).removeTextChangedListener(view2131296891TextWatcher);
    view2131296891TextWatcher = null;
    view2131296891 = null;
  }
}
