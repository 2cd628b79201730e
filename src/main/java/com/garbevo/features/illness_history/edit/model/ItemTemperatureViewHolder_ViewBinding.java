/*
 * Binds the temperature EditText, the change-units TextView and the out-of-range TextView of an
 * ItemTemperatureViewHolder, and forwards debounced clicks on the change-units view to
 * onClickChangeUnits. Only that one view gets a listener, so it alone is saved here for unbind to
 * clear.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemTemperatureViewHolder_ViewBinding implements Unbinder {
  private ItemTemperatureViewHolder target;

  private View changeUnitsView;

  @UiThread
  public ItemTemperatureViewHolder_ViewBinding(final ItemTemperatureViewHolder target,
      View source) {
    this.target = target;

    View view;
    // No listener is attached to the temperature field here.
    target.temperature = Utils.findRequiredViewAsType(source, R.id.edit_temperature, "field 'temperature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_units, "field 'changeUnitsView' and method 'onClickChangeUnits'");
    target.changeUnitsView = Utils.castView(view, R.id.change_units, "field 'changeUnitsView'", TextView.class);
    this.changeUnitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickChangeUnits();
      }
    });
    // outOfRangeView is only assigned and gets no listener.
    target.outOfRangeView = Utils.findRequiredViewAsType(source, R.id.out_of_range, "field 'outOfRangeView'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemTemperatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temperature = null;
    target.changeUnitsView = null;
    target.outOfRangeView = null;

    // Uses this object's saved view, since target.changeUnitsView was already set to null.
    changeUnitsView.setOnClickListener(null);
    changeUnitsView = null;
  }
}
