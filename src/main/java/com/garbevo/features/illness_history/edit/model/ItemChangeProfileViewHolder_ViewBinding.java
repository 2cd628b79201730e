/*
 * Binds the icon, name and radio button fields of ItemChangeProfileViewHolder to views in its
 * layout, and routes clicks on edit_entry_change_user to onProfileClicked. unbind() nulls those
 * fields and removes the click listener, and it throws if called twice.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemChangeProfileViewHolder_ViewBinding implements Unbinder {
  private ItemChangeProfileViewHolder target;

  private View selectUserProfileView;

  @UiThread
  public ItemChangeProfileViewHolder_ViewBinding(
      final ItemChangeProfileViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout mismatch
    // fails when the holder binds.
    target.icon = Utils.findRequiredViewAsType(source, R.id.itemUserIcon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.itemUserName, "field 'name'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.edit_entry_change_user, "method 'onProfileClicked'");
    selectUserProfileView = view;
    // Debounced so that a quick double tap calls onProfileClicked only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onProfileClicked();
          }
        });
  }

  @Override
  public void unbind() {
    // A local copy is taken so that target's fields can still be cleared after this.target is
    // nulled.
    ItemChangeProfileViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the holder's view fields means any use after unbind fails with a
    // NullPointerException rather than touching stale views.
    target.icon = null;
    target.name = null;
    target.radioButton = null;

    this.selectUserProfileView.setOnClickListener(null);
    this.selectUserProfileView = null;
  }
}
