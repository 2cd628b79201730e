/*
 * Connects a register header row to its layout: the constructor looks up the text view and stores
 * it in the holder's name field, and unbind() clears it exactly once.
 */
package com.garbevo.features.group.join_flow.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds the group name of the register header.
 */
public class RegisterStudentHeaderViewHolder_ViewBinding implements Unbinder {
  private RegisterStudentHeaderViewHolder target;

  @UiThread
  public RegisterStudentHeaderViewHolder_ViewBinding(RegisterStudentHeaderViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.text, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStudentHeaderViewHolder target = this.target;
    // A second unbind() throws, because the first one nulled target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
