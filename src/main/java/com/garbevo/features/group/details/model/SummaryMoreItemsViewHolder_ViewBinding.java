/*
 * Binds SummaryMoreItemsViewHolder's more text view and sends taps on it to onClickMore. A single
 * lookup serves both the field and the click handler, and the view is kept so that unbind can
 * remove the listener.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SummaryMoreItemsViewHolder_ViewBinding implements Unbinder {
  private SummaryMoreItemsViewHolder target;

  private View moreView;

  @UiThread
  public SummaryMoreItemsViewHolder_ViewBinding(final SummaryMoreItemsViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is found first as a plain View and then cast, so a missing id and a wrong type
    // produce separate errors.
    view = Utils.findRequiredView(source, R.id.summary_more_items, "field 'more' and method 'onClickMore'");
    target.more = Utils.castView(view, R.id.summary_more_items, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryMoreItemsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
