/*
 * Binds ErrorFragment's help view and routes taps on the help and retry views to its click methods
 * through debouncing listeners. The retry view has no field in the fragment, so view2131296924 is
 * the only reference kept for removing its listener. unbind must run only once; it clears the help
 * field and both click listeners.
 */
package com.garbevo.features.thermometer.stick.reading.nested_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ErrorFragment_ViewBinding implements Unbinder {
  private ErrorFragment target;

  private View view2131296923;
  private View view2131296924;

  @UiThread
  public ErrorFragment_ViewBinding(final ErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reading__error_help, "field 'help' and method 'onErrorHelpClicked'");
    target.help = view;
    view2131296923 = view;
    // Repeated taps in quick succession are collapsed into a single onErrorHelpClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErrorHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reading__error_retry, "method 'onErrorRetryClicked'");
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErrorRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help = null;

    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
  }
}
