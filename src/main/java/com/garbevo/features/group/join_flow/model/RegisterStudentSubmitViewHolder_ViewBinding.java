/*
 * Connects the register submit row to its layout: the constructor stores the submit button in the
 * holder and routes its clicks to onClickSubmit, keeping the view so unbind() can detach the
 * listener and clear the field.
 */
package com.garbevo.features.group.join_flow.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garbevo.R;
import com.garbevo.widget.StateButtonView;

/**
 * Binds the submit button and its click.
 */
public class RegisterStudentSubmitViewHolder_ViewBinding implements Unbinder {
  private RegisterStudentSubmitViewHolder target;

  private View viewSubmitButton;

  @UiThread
  public RegisterStudentSubmitViewHolder_ViewBinding(final RegisterStudentSubmitViewHolder target, View source) {
    this.target = target;
    View view;

    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", StateButtonView.class);
    // The same view is looked up again as a plain View to attach the click handler; the debouncing
    // listener ignores clicks that follow too closely on the previous one, so one double tap does
    // not submit twice.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onClickSubmit'");
    viewSubmitButton = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickSubmit(p0);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStudentSubmitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;
    // Removing the listener stops a late click from reaching a holder whose fields are already
    // null.
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
  }
}
