/*
 * Connects ReportInappropriateMessageDialog's annotated fields and click handlers to the views of
 * an inflated layout. The constructor looks up each required view, assigns it to the dialog, and
 * wires Report and Retry to onClickReport and Cancel and Done to onClickDone. unbind reverses all
 * of this and may run only once.
 */
package com.garbevo.features.groups.details.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ReportInappropriateMessageDialog_ViewBinding implements Unbinder {
  private ReportInappropriateMessageDialog target;

  /**
   * Kept only so unbind can remove the click listener from the same view later; the three fields
   * below serve the same purpose.
   */
  private View view2131296647;

  private View view2131296644;

  private View view2131296648;

  private View view2131296645;

  @UiThread
  public ReportInappropriateMessageDialog_ViewBinding(ReportInappropriateMessageDialog target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls fail with the quoted field description when a view is missing or has
    // the wrong type, so a layout lacking any of these ids breaks binding at once.
    target.mText = Utils.findRequiredViewAsType(source, R.id.groupMessage_reportInappropriate_text, "field 'mText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.groupMessage_reportInappropriate_report, "field 'mReport' and method 'onClickReport'");
    target.mReport = Utils.castView(view, R.id.groupMessage_reportInappropriate_report, "field 'mReport'", Button.class);
    view2131296647 = view;
    // The debouncing listener filters rapid repeat clicks before calling the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.groupMessage_reportInappropriate_cancel, "field 'mCancel' and method 'onClickDone'");
    target.mCancel = Utils.castView(view, R.id.groupMessage_reportInappropriate_cancel, "field 'mCancel'", Button.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    // Retry shares onClickReport with Report, so a retry sends the same message id again.
    view = Utils.findRequiredView(source, R.id.groupMessage_reportInappropriate_retry, "field 'mRetry' and method 'onClickReport'");
    target.mRetry = Utils.castView(view, R.id.groupMessage_reportInappropriate_retry, "field 'mRetry'", Button.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.groupMessage_reportInappropriate_done, "field 'mDone' and method 'onClickDone'");
    target.mDone = Utils.castView(view, R.id.groupMessage_reportInappropriate_done, "field 'mDone'", Button.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.groupMessage_reportInappropriate_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportInappropriateMessageDialog target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields and the listeners drops the references to the view
    // hierarchy.
    target.mText = null;
    target.mReport = null;
    target.mCancel = null;
    target.mRetry = null;
    target.mDone = null;
    target.mProgressBar = null;

    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
  }
}
