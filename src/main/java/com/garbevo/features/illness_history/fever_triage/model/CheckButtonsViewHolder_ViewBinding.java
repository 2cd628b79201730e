/*
 * Looks up the container ViewGroup in a CheckButtonsViewHolder's layout and stores it on the
 * holder. unbind clears that field and the kept target, and throws IllegalStateException if it is
 * called a second time.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import com.garbevo.R;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class CheckButtonsViewHolder_ViewBinding implements Unbinder {
  private CheckButtonsViewHolder target;

  @UiThread
  public CheckButtonsViewHolder_ViewBinding(CheckButtonsViewHolder target, View source) {
    this.target = target;

    // The layout must hold the container id or the required lookup throws.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CheckButtonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the holder's reference to the layout's container.
    target.container = null;
  }
}
