/*
 * Wires a ProfileViewHolder's four view fields to child views of its item view on construction,
 * and nulls them again on unbind. It holds the target only between those two calls.
 */
package com.garbevo.features.user_profiles.select_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SelectProfileRecyclerAdapter$ProfileViewHolder_ViewBinding implements Unbinder {
  private SelectProfileRecyclerAdapter.ProfileViewHolder target;

  @UiThread
  public SelectProfileRecyclerAdapter$ProfileViewHolder_ViewBinding(SelectProfileRecyclerAdapter.ProfileViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks each id up under source and casts it to the given class; the
    // quoted string names the field in the exception raised when the id is absent.
    target.userName = Utils.findRequiredViewAsType(source, R.id.itemUserName, "field 'userName'", TextView.class);
    target.lastTemperatureLabel = Utils.findRequiredViewAsType(source, R.id.itemLastTemperature, "field 'lastTemperatureLabel'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.itemUserIcon, "field 'userIcon'", ImageView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'selected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProfileRecyclerAdapter.ProfileViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.lastTemperatureLabel = null;
    target.userIcon = null;
    target.selected = null;
  }
}
