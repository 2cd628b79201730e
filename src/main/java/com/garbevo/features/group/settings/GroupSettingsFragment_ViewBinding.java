/*
 * Binds GroupSettingsFragment's view fields and its leave-button click handler to views in a root
 * layout, and clears them again. The constructor resolves every field and fails if an id is
 * missing or a view has the wrong type. unbind() nulls each field, removes the click listener, and
 * may run only once. The class is not final and unbind is @CallSuper, so a subclass that overrides
 * unbind must call this one.
 */
package com.garbevo.features.group.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class GroupSettingsFragment_ViewBinding implements Unbinder {
  private GroupSettingsFragment target;

  private View view7f0b01ce;

  @UiThread
  public GroupSettingsFragment_ViewBinding(final GroupSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.groupSettingsError = Utils.findRequiredView(source, R.id.group_settings_error, "field 'groupSettingsError'");
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorImage'", ImageView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.emailLayout = Utils.findRequiredView(source, R.id.email_layout, "field 'emailLayout'");
    // One lookup serves both the leaveButton field and the click handler, so the two always refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.leave_button, "field 'leaveButton' and method 'onLeaveClicked'");
    // castView checks that the view is a Button and throws, naming the field, if it is not.
    target.leaveButton = Utils.castView(view, R.id.leave_button, "field 'leaveButton'", Button.class);
    // A separate reference is kept because unbind nulls target.leaveButton but still has to remove
    // this listener.
    view7f0b01ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is already null.
    GroupSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy so it can be
    // collected once the view is destroyed.
    target.schoolName = null;
    target.recyclerView = null;
    target.groupSettingsError = null;
    target.errorImage = null;
    target.errorMessage = null;
    target.layout = null;
    target.email = null;
    target.emailLayout = null;
    target.leaveButton = null;

    view7f0b01ce.setOnClickListener(null);
    view7f0b01ce = null;
  }
}
