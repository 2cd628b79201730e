/*
 * Finds the fragment's recycler view under the given root and stores it in the fragment's field.
 * Unbind drops that reference and the target, so a second unbind throws IllegalStateException.
 */
package com.garbevo.features.default_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class MoreActionsFragment_ViewBinding implements Unbinder {
  private MoreActionsFragment target;

  @UiThread
  public MoreActionsFragment_ViewBinding(MoreActionsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView, rather than
    // leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
