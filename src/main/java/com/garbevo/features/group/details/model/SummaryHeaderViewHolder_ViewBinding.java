/*
 * Assigns SummaryHeaderViewHolder's title and memberCount fields from the row's views; each must
 * exist and be a TextView. unbind nulls both fields. The binding keeps its holder only until
 * unbind, and a second unbind throws IllegalStateException.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SummaryHeaderViewHolder_ViewBinding implements Unbinder {
  private SummaryHeaderViewHolder target;

  @UiThread
  public SummaryHeaderViewHolder_ViewBinding(SummaryHeaderViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.summary_title, "field 'title'", TextView.class);
    target.memberCount = Utils.findRequiredViewAsType(source, R.id.summary_member_count, "field 'memberCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.memberCount = null;
  }
}
