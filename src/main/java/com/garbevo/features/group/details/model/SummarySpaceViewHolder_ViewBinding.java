/*
 * Gives SummarySpaceViewHolder its space view from the row layout, which must contain that id, and
 * clears the field on unbind. A second unbind throws IllegalStateException because the first call
 * nulls the target.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SummarySpaceViewHolder_ViewBinding implements Unbinder {
  private SummarySpaceViewHolder target;

  @UiThread
  public SummarySpaceViewHolder_ViewBinding(SummarySpaceViewHolder target, View source) {
    this.target = target;

    target.space = Utils.findRequiredView(source, R.id.summary_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SummarySpaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
  }
}
