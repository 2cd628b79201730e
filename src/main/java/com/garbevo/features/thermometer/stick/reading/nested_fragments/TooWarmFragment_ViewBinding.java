/*
 * Binds TooWarmFragment's progress and retry fields to its layout and routes retry taps to
 * onRetryClick. Both views are required, and retry must be a Button or the cast fails.
 * view2131296961 keeps the retry view so that unbind can remove its click listener after clearing
 * the fields; a second unbind throws.
 */
package com.garbevo.features.thermometer.stick.reading.nested_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.garbevo.R;

public class TooWarmFragment_ViewBinding implements Unbinder {
  private TooWarmFragment target;

  private View view2131296961;

  @UiThread
  public TooWarmFragment_ViewBinding(final TooWarmFragment target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.cool_progress, "field 'progress'", CircleProgress.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onRetryClick'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", Button.class);
    view2131296961 = view;
    // Quick repeated taps are collapsed by the debouncing listener into a single onRetryClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TooWarmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.retry = null;

    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
