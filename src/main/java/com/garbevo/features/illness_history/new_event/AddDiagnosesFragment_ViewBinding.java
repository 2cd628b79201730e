/*
 * Binds the diagnoses list into the fragment's recyclerView field on construction and clears it
 * again on unbind.
 */
package com.garbevo.features.illness_history.new_event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * ButterKnife binding that finds the diagnoses list in the inflated layout.
 */
public class AddDiagnosesFragment_ViewBinding implements Unbinder {
  private AddDiagnosesFragment target;

  @UiThread
  public AddDiagnosesFragment_ViewBinding(AddDiagnosesFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the list or if it is not a RecyclerView; the quoted field name
    // goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.diagnoses_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDiagnosesFragment target = this.target;
    // Clearing target makes unbind one-shot: a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
