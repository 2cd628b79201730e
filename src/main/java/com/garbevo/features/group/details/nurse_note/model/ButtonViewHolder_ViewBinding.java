/*
 * Binds a button row's title on construction and clears it on unbind().
 */
package com.garbevo.features.group.details.nurse_note.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds the title of a button row.
 */
public class ButtonViewHolder_ViewBinding implements Unbinder {
  private ButtonViewHolder target;

  @UiThread
  public ButtonViewHolder_ViewBinding(ButtonViewHolder target, View source) {
    this.target = target;

    // The view with id text is looked up and cast to TextView; a missing or differently typed view
    // throws here.
    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonViewHolder target = this.target;
    // A second unbind() throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
