/*
 * Connects SummarySickCountViewHolder's two summary text views to the row's TextViews, failing if
 * either is missing or of another type, and releases them on unbind. unbind drops the holder
 * reference first, so any later call throws IllegalStateException.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SummarySickCountViewHolder_ViewBinding implements Unbinder {
  private SummarySickCountViewHolder target;

  @UiThread
  public SummarySickCountViewHolder_ViewBinding(SummarySickCountViewHolder target, View source) {
    this.target = target;

    target.summaryTextCount = Utils.findRequiredViewAsType(source, R.id.summary_text_count, "field 'summaryTextCount'", TextView.class);
    target.summaryTextWindow = Utils.findRequiredViewAsType(source, R.id.summary_text_window, "field 'summaryTextWindow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummarySickCountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summaryTextCount = null;
    target.summaryTextWindow = null;
  }
}
