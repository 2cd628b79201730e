/*
 * Looks up the title and text TextViews inside the source view and assigns them to the holder. A
 * missing view fails at construction through Utils.findRequiredViewAsType, and unbind nulls both
 * fields.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds title and text on the holder.
 */
public final class TitleTextViewHolder_ViewBinding implements Unbinder {
  private TitleTextViewHolder target;

  @UiThread
  public TitleTextViewHolder_ViewBinding(TitleTextViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, com.garbevo.R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleTextViewHolder target = this.target;
    // Unbinding twice throws, since the target is dropped on the first call before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
  }
}
