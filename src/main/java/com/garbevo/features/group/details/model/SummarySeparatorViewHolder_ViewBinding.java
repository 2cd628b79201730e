/*
 * Sets SummarySeparatorViewHolder's container to the required view with that id, and nulls the
 * field on unbind. The first unbind leaves target null, so a second call throws
 * IllegalStateException and does not pass silently.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SummarySeparatorViewHolder_ViewBinding implements Unbinder {
  private SummarySeparatorViewHolder target;

  @UiThread
  public SummarySeparatorViewHolder_ViewBinding(SummarySeparatorViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.separator_container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SummarySeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
