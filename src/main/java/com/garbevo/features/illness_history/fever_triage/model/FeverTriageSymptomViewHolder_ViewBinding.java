/*
 * Looks up text1 as a TextView and icon as an ImageView in the item layout and writes them to the
 * holder. A missing id or a wrong view type makes the constructor fail.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the title and icon of a FeverTriageSymptomViewHolder.
 */
public final class FeverTriageSymptomViewHolder_ViewBinding implements Unbinder {
  private FeverTriageSymptomViewHolder target;

  @UiThread
  public FeverTriageSymptomViewHolder_ViewBinding(FeverTriageSymptomViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.text1, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, com.garbevo.R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeverTriageSymptomViewHolder target = this.target;
    // The first unbind sets target to null, so any later call reaches this throw instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
  }
}
