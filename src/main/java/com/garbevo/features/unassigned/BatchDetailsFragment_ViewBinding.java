/*
 * Binds BatchDetailsFragment's recyclerView from a given root view with ButterKnife and clears it
 * on unbind; unbind may run only once, because a second call finds no target and throws.
 */
package com.garbevo.features.unassigned;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class BatchDetailsFragment_ViewBinding implements Unbinder {
  private BatchDetailsFragment target;

  @UiThread
  public BatchDetailsFragment_ViewBinding(BatchDetailsFragment target, View source) {
    this.target = target;

    // The required lookup fails at bind time, not on first use, when the layout has no such
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unassigned_batch_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
