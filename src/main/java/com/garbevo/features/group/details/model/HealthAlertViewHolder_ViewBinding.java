/*
 * Connects a HealthAlertViewHolder to its layout: the constructor finds the title and text views
 * by id, failing if either is missing or of the wrong type, and unbind sets both fields back to
 * null.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class HealthAlertViewHolder_ViewBinding implements Unbinder {
  private HealthAlertViewHolder target;

  @UiThread
  public HealthAlertViewHolder_ViewBinding(HealthAlertViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.health_alert_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.health_alert_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthAlertViewHolder target = this.target;
    // A second unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
  }
}
