/*
 * Connects the fragment's next button to onNextClicked through a debouncing click listener, and
 * removes that listener again on unbind.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class CalibrationErrorFragment_ViewBinding implements Unbinder {
  private CalibrationErrorFragment target;

  private View view2131296841;

  @UiThread
  public CalibrationErrorFragment_ViewBinding(final CalibrationErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onNextClicked'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the button view from keeping a path back to the fragment.
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
