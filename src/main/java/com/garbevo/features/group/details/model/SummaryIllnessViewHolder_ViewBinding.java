/*
 * Finds SummaryIllnessViewHolder's icon, count and name views in the row layout, each one required
 * and type-checked, and assigns them to the holder. unbind releases the three fields and the
 * holder, and throws IllegalStateException if it is called again.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SummaryIllnessViewHolder_ViewBinding implements Unbinder {
  private SummaryIllnessViewHolder target;

  @UiThread
  public SummaryIllnessViewHolder_ViewBinding(SummaryIllnessViewHolder target, View source) {
    this.target = target;

    // The label string names the field in the error raised when the id is absent or the view has
    // another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.summary_illness_icon, "field 'icon'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.summary_illness_count, "field 'count'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.summary_illness_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryIllnessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.count = null;
    target.name = null;
  }
}
