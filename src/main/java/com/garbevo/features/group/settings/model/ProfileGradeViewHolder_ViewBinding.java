/*
 * Connects a ProfileGradeViewHolder to its row view: the constructor looks up the child_grade
 * TextView, which must exist, and unbind clears that reference.
 */
package com.garbevo.features.group.settings.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ProfileGradeViewHolder_ViewBinding implements Unbinder {
  private ProfileGradeViewHolder target;

  @UiThread
  public ProfileGradeViewHolder_ViewBinding(ProfileGradeViewHolder target, View source) {
    this.target = target;

    target.childDescription = Utils.findRequiredViewAsType(source, R.id.child_grade, "field 'childDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileGradeViewHolder target = this.target;
    // A second unbind call fails with IllegalStateException because the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childDescription = null;
  }
}
