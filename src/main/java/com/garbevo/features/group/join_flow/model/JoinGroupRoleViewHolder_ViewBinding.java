/*
 * Binds a JoinGroupRoleViewHolder's icon and text fields to the ImageView and TextView found in
 * source, and clears them on unbind. A lookup throws if the view is missing or has the wrong type.
 * unbind reads target into a local, nulls the field so that a second call throws, then clears both
 * holder fields.
 */
package com.garbevo.features.group.join_flow.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class JoinGroupRoleViewHolder_ViewBinding implements Unbinder {
  private JoinGroupRoleViewHolder target;

  @UiThread
  public JoinGroupRoleViewHolder_ViewBinding(JoinGroupRoleViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinGroupRoleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
