/*
 * Binds AddEditProfileActivity's view fields to views looked up by resource id, and clears them
 * again on unbind. A binding holds its activity from construction until unbind, which nulls every
 * bound field and refuses a second call.
 */
package com.garbevo.features.user_profiles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;
import com.garbevo.widget.StateButtonView;

public class AddEditProfileActivity_ViewBinding implements Unbinder {
  private AddEditProfileActivity target;

  @UiThread
  public AddEditProfileActivity_ViewBinding(AddEditProfileActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditProfileActivity_ViewBinding(AddEditProfileActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found; the AsType variants also cast the view to
    // the given class, and the quoted field text is used only in that error message.
    target.mCreateProfileContainer = Utils.findRequiredView(source, R.id.createProfileContainer, "field 'mCreateProfileContainer'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", StateButtonView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addPersonLayout = Utils.findRequiredViewAsType(source, R.id.add_person_layout, "field 'addPersonLayout'", LinearLayout.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerSubtitle = Utils.findRequiredViewAsType(source, R.id.header_subtitle, "field 'headerSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditProfileActivity target = this.target;
    // A second unbind throws instead of passing silently, and target is cleared before the fields
    // are, so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateProfileContainer = null;
    target.toolbar = null;
    target.submitButton = null;
    target.recyclerView = null;
    target.addPersonLayout = null;
    target.headerImage = null;
    target.headerTitle = null;
    target.headerSubtitle = null;
  }
}
