/*
 * Binds a click on the edit_entry_add_user view to ItemAddProfileViewHolder.onProfileClicked and
 * undoes that binding on unbind(). The constructor keeps the clicked view so that unbind() can
 * detach the listener, and unbind() may run only once per binding.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemAddProfileViewHolder_ViewBinding implements Unbinder {
  private ItemAddProfileViewHolder target;

  /**
   * Kept only so that unbind() can remove the listener it installed.
   */
  private View userAddProfileView;

  @UiThread
  public ItemAddProfileViewHolder_ViewBinding(
      final ItemAddProfileViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no edit_entry_add_user view, so a missing id fails at bind time
    // rather than as a silent dead click.
    view = Utils.findRequiredView(source, R.id.edit_entry_add_user, "method 'onProfileClicked'");
    userAddProfileView = view;
    // The debouncing listener drops repeat clicks that arrive before an earlier click has been
    // handled, so one tap does not trigger onProfileClicked twice.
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
    // A second unbind() throws instead of doing nothing, which exposes double teardown.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the listener releases the anonymous class's reference to target.
    this.userAddProfileView.setOnClickListener(null);
    this.userAddProfileView = null;
  }
}
