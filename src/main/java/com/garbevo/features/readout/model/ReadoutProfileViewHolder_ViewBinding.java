/*
 * Uses ButterKnife to find the icon, name, age and radio button views in a
 * ReadoutProfileViewHolder's layout and store them in the holder's fields. It also sends clicks on
 * itemSelectUserProfile to onProfileClicked. unbind nulls those fields and removes the listener,
 * so it must come after construction and may run only once.
 */
package com.garbevo.features.readout.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ReadoutProfileViewHolder_ViewBinding implements Unbinder {
  private ReadoutProfileViewHolder target;

  private View view2131296708;

  @UiThread
  public ReadoutProfileViewHolder_ViewBinding(final ReadoutProfileViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change fails at bind time and not on first use.
    target.icon = Utils.findRequiredViewAsType(source, R.id.itemUserIcon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.itemUserName, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.itemUserAge, "field 'age'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    // The whole selectable row forwards to onProfileClicked, and the debouncing listener folds
    // rapid repeated taps into one call.
    view = Utils.findRequiredView(source, R.id.itemSelectUserProfile, "method 'onProfileClicked'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The holder is kept in a local variable so its view fields can still be cleared after
    // this.target is set to null.
    ReadoutProfileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.age = null;
    target.radioButton = null;

    view2131296708.setOnClickListener(null);
    view2131296708 = null;
  }
}
