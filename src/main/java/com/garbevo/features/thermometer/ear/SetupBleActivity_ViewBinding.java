/*
 * Binds and releases SetupBleActivity's one ButterKnife view, image. The one-argument constructor
 * searches the window's decor view, and findRequiredViewAsType fails when the id is missing or has
 * another type.
 */
package com.garbevo.features.thermometer.ear;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SetupBleActivity_ViewBinding implements Unbinder {
  private SetupBleActivity target;

  @UiThread
  public SetupBleActivity_ViewBinding(SetupBleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupBleActivity_ViewBinding(SetupBleActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.blePair_thermometerImage, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupBleActivity target = this.target;
    // Clearing target before image means a second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
