/*
 * Connects a SectionHeaderHolder to its header text view by id, and clears that field on unbind.
 */
package com.garbevo.features.unassigned.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SectionHeaderHolder_ViewBinding implements Unbinder {
  private SectionHeaderHolder target;

  @UiThread
  public SectionHeaderHolder_ViewBinding(SectionHeaderHolder target, View source) {
    this.target = target;

    // Fails, naming the field, if the layout lacks this id or the view is not a TextView.
    target.header = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionHeaderHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
