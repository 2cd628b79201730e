package com.garbevo.features.thermometer.stick.calibration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the toolbar of a CalibrationActivity and clears it on unbind.
 */
public class CalibrationActivity_ViewBinding implements Unbinder {
  private CalibrationActivity target;

  @UiThread
  public CalibrationActivity_ViewBinding(CalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalibrationActivity_ViewBinding(CalibrationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalibrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
