/*
 * Binds a SymptomNoneViewHolder's title and radio button by id, and routes radio button clicks
 * through a debouncing listener to the holder's onCheckBoxClicked. unbind clears both fields and
 * detaches the listener, and may run only once.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the title and the radio button as fields. The click handler is attached to the radio button
 * itself.
 */
public final class SymptomNoneViewHolder_ViewBinding implements Unbinder {
  private SymptomNoneViewHolder target;

  private View checkBoxClickTarget;

  @UiThread
  public SymptomNoneViewHolder_ViewBinding(final SymptomNoneViewHolder target, View source) {
    this.target = target;

    View view;
    // The title comes from R.id.text, so the layout must use that id for its label.
    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
    // The same radioButton id is looked up again below for the listener. Both lookups return the
    // same view, so the field and the clicked view are identical.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    // This reference is kept only to remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.radioButton, "method 'onCheckBoxClicked'");
    checkBoxClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, and the holder decides what a click means through its own
        // method.
        target.onCheckBoxClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SymptomNoneViewHolder target = this.target;
    // The listener is still attached when this throws, but it was already removed by the earlier
    // successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.radioButton = null;

    // This is the only place the listener is removed, so skipping unbind leaves the radio button
    // referencing the holder.
    checkBoxClickTarget.setOnClickListener(null);
    checkBoxClickTarget = null;
  }
}
