/*
 * Assigns BleBubblesFragment's surface view, progress bar and temperature text from the views
 * found by id under source, and sets them back to null on unbind.
 */
package com.garbevo.features.thermometer.temp_taking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;
import com.garbevo.features.thermometer.stick.reading.bubbles_game.BubbleGLSurfaceView;

public class BleBubblesFragment_ViewBinding implements Unbinder {
  private BleBubblesFragment target;

  /**
   * Must run on the UI thread, after the layout holding these ids has been inflated.
   */
  @UiThread
  public BleBubblesFragment_ViewBinding(BleBubblesFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or of another type, naming the field in the message.
    target.bubblesGlSurface = Utils.findRequiredViewAsType(source, R.id.bubbles, "field 'bubblesGlSurface'", BubbleGLSurfaceView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleBubblesFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bubblesGlSurface = null;
    target.progressBar = null;
    target.temperature = null;
  }
}
