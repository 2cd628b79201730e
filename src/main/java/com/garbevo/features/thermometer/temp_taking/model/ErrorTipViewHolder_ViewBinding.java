/*
 * Binds the four view fields of ErrorTipViewHolder from an inflated item view, and clears them
 * again on unbind.
 */
package com.garbevo.features.thermometer.temp_taking.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ErrorTipViewHolder_ViewBinding implements Unbinder {
  private ErrorTipViewHolder target;

  @UiThread
  public ErrorTipViewHolder_ViewBinding(ErrorTipViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent, or, for the typed
    // lookups, if the view is not a TextView.
    target.index = Utils.findRequiredViewAsType(source, R.id.tip_index, "field 'index'", TextView.class);
    target.space = Utils.findRequiredView(source, R.id.tip_index_space, "field 'space'");
    target.title = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tip_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    ErrorTipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index = null;
    target.space = null;
    target.title = null;
    target.description = null;
  }
}
