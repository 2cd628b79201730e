/*
 * Connects an ItemHeaderViewHolder to its header TextView, found under the given root view, and
 * clears that link again on unbind.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemHeaderViewHolder_ViewBinding implements Unbinder {
  private ItemHeaderViewHolder target;

  @UiThread
  public ItemHeaderViewHolder_ViewBinding(ItemHeaderViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.edit_entry_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
