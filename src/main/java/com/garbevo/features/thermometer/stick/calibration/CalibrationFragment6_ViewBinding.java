/*
 * Binds and releases CalibrationFragment6's progress bar. The constructor looks up the view by id
 * in the inflated layout and assigns it to mProgressBar, and unbind() sets the field back to null
 * so the fragment holds no reference to the view.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;
import com.garbevo.features.thermometer.stick.calibration.circle_progress_bar.CircleProgressBar;

public class CalibrationFragment6_ViewBinding implements Unbinder {
  private CalibrationFragment6 target;

  @UiThread
  public CalibrationFragment6_ViewBinding(CalibrationFragment6 target, View source) {
    this.target = target;

    // Throws with the quoted field description if the layout lacks this id or the view is not a
    // CircleProgressBar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.calibrationStepProgress_CircleProgress, "field 'mProgressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalibrationFragment6 target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
