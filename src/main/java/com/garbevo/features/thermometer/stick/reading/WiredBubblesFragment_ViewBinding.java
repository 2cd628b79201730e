/*
 * Binds three views of WiredBubblesFragment by ID from a source view and clears them on unbind. A
 * binding can be cleared only once.
 */
package com.garbevo.features.thermometer.stick.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class WiredBubblesFragment_ViewBinding implements Unbinder {
  private WiredBubblesFragment target;

  @UiThread
  public WiredBubblesFragment_ViewBinding(WiredBubblesFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView helpers throw if an ID is missing or has the wrong type. The
    // quoted field name is used in that error message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.fragmentReading_progressBar, "field 'progress'", ProgressBar.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.fragment_reading__error_message, "field 'message'", TextView.class);
    target.messageContainer = Utils.findRequiredView(source, R.id.fragment_reading__message_container, "field 'messageContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WiredBubblesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    target.progress = null;
    target.message = null;
    target.messageContainer = null;
  }
}
