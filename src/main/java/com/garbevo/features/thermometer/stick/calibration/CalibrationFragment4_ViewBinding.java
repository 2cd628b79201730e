/*
 * Looks up the progress bar by id in the fragment's view and assigns it to mProgressBar; unbind
 * sets the field back to null.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;
import com.garbevo.features.thermometer.stick.calibration.circle_progress_bar.CircleProgressBar;

public class CalibrationFragment4_ViewBinding implements Unbinder {
  private CalibrationFragment4 target;

  @UiThread
  public CalibrationFragment4_ViewBinding(CalibrationFragment4 target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a CircleProgressBar, using the given description in
    // the error.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.calibrationStepProgress_CircleProgress, "field 'mProgressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalibrationFragment4 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
