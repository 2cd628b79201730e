/*
 * Puts the tag row's TextView on the holder's tag field while the row is bound and clears it in
 * unbind, which refuses to run twice.
 */
package com.garbevo.features.group.details.thermometers.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds the classroom label of a tag row.
 */
public class ItemTagViewHolder_ViewBinding implements Unbinder {
  private ItemTagViewHolder target;

  @UiThread
  public ItemTagViewHolder_ViewBinding(ItemTagViewHolder target, View source) {
    this.target = target;

    // Needs a TextView with id text, the same id that the nurse note row bindings look up in their
    // layouts.
    target.tag = Utils.findRequiredViewAsType(source, R.id.text, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemTagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
  }
}
