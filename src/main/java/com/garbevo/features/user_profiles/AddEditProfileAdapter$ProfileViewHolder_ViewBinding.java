/*
 * Binds the seven view fields of a profile row holder to the views inside its row layout, looking
 * each one up by resource id, and clears them again on unbind. The constructor fills every field
 * at once, and Butter Knife's required lookups throw if an id is missing or a view has the wrong
 * type. After unbind the holder keeps no references to the row's views.
 */
package com.garbevo.features.user_profiles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class AddEditProfileAdapter$ProfileViewHolder_ViewBinding implements Unbinder {
  private AddEditProfileAdapter.ProfileViewHolder target;

  @UiThread
  public AddEditProfileAdapter$ProfileViewHolder_ViewBinding(
      AddEditProfileAdapter.ProfileViewHolder target, View source) {
    this.target = target;

    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.screenCreateProfileColorCircle, "field 'mProfileIcon'", ImageView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.mNameEditLayout = Utils.findRequiredViewAsType(source, R.id.create_profile_name_layout, "field 'mNameEditLayout'", TextInputLayout.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.screenCreateProfileName, "field 'mNameEditText'", EditText.class);
    target.mYearEditText = Utils.findRequiredViewAsType(source, R.id.screenCreateProfileDob, "field 'mYearEditText'", EditText.class);
    target.deleteRow = Utils.findRequiredViewAsType(source, R.id.delete, "field 'deleteRow'", ImageView.class);
    // Bound as a plain View with no cast, because the adapter wraps it in a new dropdown helper
    // each time a row is bound.
    target.genderDropdownView = Utils.findRequiredView(source, R.id.grade_dropdown, "field 'genderDropdownView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditProfileAdapter.ProfileViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.index = null;
    target.mNameEditLayout = null;
    target.mNameEditText = null;
    target.mYearEditText = null;
    target.deleteRow = null;
    target.genderDropdownView = null;
  }
}
