/*
 * Connects UnassignedBatchFragment's layout to its view fields and click handlers. The constructor
 * looks up the date, count, title and recycler views with type checks. The next button is bound
 * both as the next field and as the trigger for onNextClicked. Clicks on the date "more" view are
 * routed to onBatchDetailsClicked. A missing view or a wrong view type makes construction throw.
 * unbind clears the five view fields and both click listeners, and it can run only once.
 */
package com.garbevo.features.unassigned;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class UnassignedBatchFragment_ViewBinding implements Unbinder {
  private UnassignedBatchFragment target;

  private View view2131297179;

  private View view2131297178;

  @UiThread
  public UnassignedBatchFragment_ViewBinding(final UnassignedBatchFragment target, View source) {
    this.target = target;

    View view;
    target.batchDate = Utils.findRequiredViewAsType(source, R.id.unassigned_batch_date, "field 'batchDate'", TextView.class);
    target.batchCount = Utils.findRequiredViewAsType(source, R.id.unassigned_batch_count, "field 'batchCount'", TextView.class);
    target.batchTitle = Utils.findRequiredViewAsType(source, R.id.unassigned_batch_title, "field 'batchTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.unassigned_batch_recycler, "field 'recycler'", RecyclerView.class);
    // A single lookup serves both the next field and its click handler; castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.unassigned_batch_next_button, "field 'next' and method 'onNextClicked'");
    target.next = Utils.castView(view, R.id.unassigned_batch_next_button, "field 'next'", Button.class);
    view2131297179 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not call onNextClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.unassigned_batch_date_more, "method 'onBatchDetailsClicked'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatchDetailsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below after this.target is set
    // to null. This.target is what the null check uses to reject a second unbind.
    UnassignedBatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batchDate = null;
    target.batchCount = null;
    target.batchTitle = null;
    target.recycler = null;
    target.next = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold through the captured target.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
  }
}
