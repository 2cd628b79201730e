/*
 * Connects BubblesFragment's two view fields to the views in its inflated layout and clears them
 * again on unbind. Each lookup fails if its id is absent from the layout, so both views must exist
 * there.
 */
package com.garbevo.features.thermometer.stick.reading.nested_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class BubblesFragment_ViewBinding implements Unbinder {
  private BubblesFragment target;

  @UiThread
  public BubblesFragment_ViewBinding(BubblesFragment target, View source) {
    this.target = target;

    target.rotationContainer = Utils.findRequiredView(source, R.id.fragmentReadingBubbles_rotationContainer, "field 'rotationContainer'");
    target.temperatureLabel = Utils.findRequiredViewAsType(source, R.id.fragmentReadingBubbles_temperatureLabel, "field 'temperatureLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubblesFragment target = this.target;
    // unbind may run once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rotationContainer = null;
    target.temperatureLabel = null;
  }
}
