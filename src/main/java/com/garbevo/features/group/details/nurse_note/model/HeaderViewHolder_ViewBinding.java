/*
 * Connects a header row's TextView to its holder's header field when the binding is built, and
 * removes that link in unbind, which may run only once per binding.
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
 * Binds the text of a header row.
 */
public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  @UiThread
  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row layout has no view with id text, or if that view is not a
    // TextView, so a mismatched layout fails at once.
    target.header = Utils.findRequiredViewAsType(source, R.id.text, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
