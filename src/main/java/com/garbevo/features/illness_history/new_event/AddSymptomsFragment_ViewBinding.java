/*
 * Assigns the symptoms RecyclerView from the inflated layout to the fragment and throws if the
 * layout lacks it. unbind clears that field.
 */
package com.garbevo.features.illness_history.new_event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class AddSymptomsFragment_ViewBinding implements Unbinder {
  private AddSymptomsFragment target;

  @UiThread
  public AddSymptomsFragment_ViewBinding(AddSymptomsFragment target, View source) {
    this.target = target;

    target.symptomsList = Utils.findRequiredViewAsType(source, R.id.symptoms_list, "field 'symptomsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSymptomsFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symptomsList = null;
  }
}
