/*
 * Looks up the three views of a profile list row, assigns them to the holder's fields, and clears
 * those fields again on unbind.
 */
package com.garbevo.features.user_profiles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ProfilesAdapter$ProfileViewHolder_ViewBinding implements Unbinder {
  private ProfilesAdapter.ProfileViewHolder target;

  @UiThread
  public ProfilesAdapter$ProfileViewHolder_ViewBinding(ProfilesAdapter.ProfileViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has a
    // different type.
    target.userName = Utils.findRequiredViewAsType(source, R.id.itemUserName, "field 'userName'", TextView.class);
    target.lastTemperatureLabel = Utils.findRequiredViewAsType(source, R.id.itemLastTemperature, "field 'lastTemperatureLabel'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.itemUserIcon, "field 'userIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilesAdapter.ProfileViewHolder target = this.target;
    // A second unbind throws; clearing the target and the fields drops the references to the row's
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.lastTemperatureLabel = null;
    target.userIcon = null;
  }
}
