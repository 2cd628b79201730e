/*
 * Links a text row's TextView to its holder's message field and clears the link in unbind; a
 * second unbind throws IllegalStateException.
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
 * Binds the text of a text row.
 */
public class TextViewHolder_ViewBinding implements Unbinder {
  private TextViewHolder target;

  @UiThread
  public TextViewHolder_ViewBinding(TextViewHolder target, View source) {
    this.target = target;

    // Requires a TextView with id text in the row layout; if it is missing, binding throws rather
    // than leaving message null.
    target.message = Utils.findRequiredViewAsType(source, R.id.text, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
