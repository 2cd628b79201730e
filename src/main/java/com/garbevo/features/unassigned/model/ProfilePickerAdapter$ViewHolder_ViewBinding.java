/*
 * Connects a ProfilePickerAdapter row holder to its icon view and name view by id, and clears both
 * on unbind.
 */
package com.garbevo.features.unassigned.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ProfilePickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfilePickerAdapter.ViewHolder target;

  @UiThread
  public ProfilePickerAdapter$ViewHolder_ViewBinding(ProfilePickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required, so every layout inflated for these rows, including the
    // don't-remember layout, must contain both ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.itemUserIcon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.itemUserName, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePickerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
