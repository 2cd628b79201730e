/*
 * Connects a ListHeaderHolder to its header text view by id, and detaches that view again on
 * unbind.
 */
package com.garbevo.features.unassigned.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ListHeaderHolder_ViewBinding implements Unbinder {
  private ListHeaderHolder target;

  @UiThread
  public ListHeaderHolder_ViewBinding(ListHeaderHolder target, View source) {
    this.target = target;

    // Fails, naming the field, if the layout lacks this id or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.screen_assign_readings_list_header, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListHeaderHolder target = this.target;
    // unbind may run only once. The target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
