/*
 * Binds a partnership row's two text views and its button from an inflated view, and clears them
 * again in unbind().
 */
package com.garbevo.features.partnerships;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class PartnershipViewHolder_ViewBinding implements Unbinder {
  private PartnershipViewHolder target;

  @UiThread
  public PartnershipViewHolder_ViewBinding(PartnershipViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The button field comes from R.id.register; Butter Knife's findRequiredViewAsType fails if
    // that view is absent or is not a Button.
    target.button = Utils.findRequiredViewAsType(source, R.id.register, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    PartnershipViewHolder target = this.target;
    // target is nulled after the first unbind, so a second call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.status = null;
    target.button = null;
  }
}
