/*
 * Binds an IllnessHistoryFragment's illness_history_list RecyclerView from the view it is given;
 * the lookup fails if that id is absent or not a RecyclerView.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * ButterKnife binding that finds the timeline list in the inflated layout.
 */
public class IllnessHistoryFragment_ViewBinding implements Unbinder {
  private IllnessHistoryFragment target;

  @UiThread
  public IllnessHistoryFragment_ViewBinding(IllnessHistoryFragment target, View source) {
    this.target = target;

    target.mIllnessHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.illness_history_list, "field 'mIllnessHistoryRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllnessHistoryFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Stops the fragment from holding the list after its view is gone.
    target.mIllnessHistoryRecyclerView = null;
  }
}
