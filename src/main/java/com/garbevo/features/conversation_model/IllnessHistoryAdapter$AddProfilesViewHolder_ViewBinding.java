/*
 * Connects an AddProfilesViewHolder to its layout. The constructor first lets the base binding
 * attach the optional timeline lines, then looks up the required create-profile button, stores it
 * on the holder and routes its clicks to the holder's onClick. unbind undoes these steps in
 * reverse and throws if it is called a second time.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class IllnessHistoryAdapter$AddProfilesViewHolder_ViewBinding extends IllnessHistoryAdapter$BaseCardHolder_ViewBinding {
  private IllnessHistoryAdapter.AddProfilesViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was installed on.
   */
  private View createProfilesView;

  @UiThread
  public IllnessHistoryAdapter$AddProfilesViewHolder_ViewBinding(
      final IllnessHistoryAdapter.AddProfilesViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.create_profile, "field 'createProfiles' and method 'onClick'");
    target.createProfiles = Utils.castView(view, R.id.create_profile, "field 'createProfiles'", Button.class);
    createProfilesView = view;
    // The debouncing listener drops extra taps that arrive while an earlier one is still pending,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    IllnessHistoryAdapter.AddProfilesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createProfiles = null;

    createProfilesView.setOnClickListener(null);
    createProfilesView = null;

    super.unbind();
  }
}
