/*
 * Binds a ProfileSelectorView's child views into its fields and routes taps on the edit overlay to
 * onOverlayClicked, passing the tapped view. unbind clears every bound field and the overlay's
 * listener. It is marked CallSuper and the class is not final, so a subclass that overrides unbind
 * must still call this one.
 */
package com.garbevo.features.readout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ProfileSelectorView_ViewBinding implements Unbinder {
  private ProfileSelectorView target;

  /**
   * Holds the overlay view so that unbind can remove its listener after the overlay field is
   * nulled.
   */
  private View view2131296555;

  @UiThread
  public ProfileSelectorView_ViewBinding(final ProfileSelectorView target, View source) {
    this.target = target;

    View view;
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_selector_name, "field 'profileName'", TextView.class);
    target.profileIcon = Utils.findRequiredViewAsType(source, R.id.profile_selector_icon, "field 'profileIcon'", ImageView.class);
    // The overlay is stored without a cast, because its field accepts the plain View returned
    // here.
    view = Utils.findRequiredView(source, R.id.edit_overlay, "field 'overlay' and method 'onOverlayClicked'");
    target.overlay = view;
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOverlayClicked(clicked);
      }
    });
    target.popupAnchor = Utils.findRequiredView(source, R.id.edit_popup_anchor, "field 'popupAnchor'");
    target.popupIndicator = Utils.findRequiredViewAsType(source, R.id.edit_dropdown_indicator, "field 'popupIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileSelectorView target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileName = null;
    target.profileIcon = null;
    target.overlay = null;
    target.popupAnchor = null;
    target.popupIndicator = null;

    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
