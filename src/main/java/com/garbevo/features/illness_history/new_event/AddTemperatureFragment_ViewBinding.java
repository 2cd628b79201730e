/*
 * Connects AddTemperatureFragment's annotated fields and click handlers to the views of an
 * inflated layout, and later undoes it. The constructor looks up each required view by id and
 * casts it to the field's type, so a missing or wrongly typed view fails at bind time. The
 * change-units and reading-type views also get debounced click listeners that call
 * onChangeUnitsClicked and onReadingTypeClicked. Those two views are kept in fields so unbind can
 * remove their listeners, and unbind then nulls the target's view fields.
 */
package com.garbevo.features.illness_history.new_event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class AddTemperatureFragment_ViewBinding implements Unbinder {
  private AddTemperatureFragment target;

  private View view2131296396;

  private View view2131296925;

  @UiThread
  public AddTemperatureFragment_ViewBinding(final AddTemperatureFragment target, View source) {
    this.target = target;

    View view;
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", EditText.class);
    target.addManuallyMessage = Utils.findRequiredViewAsType(source, R.id.message_add_manually, "field 'addManuallyMessage'", TextView.class);
    target.feverMessage = Utils.findRequiredViewAsType(source, R.id.fever_message, "field 'feverMessage'", TextView.class);
    // outOfRange and readingTypeView are declared as plain View, so no cast is needed.
    target.outOfRange = Utils.findRequiredView(source, R.id.out_of_range, "field 'outOfRange'");
    view = Utils.findRequiredView(source, R.id.change_units, "field 'changeUnitsView' and method 'onChangeUnitsClicked'");
    target.changeUnitsView = Utils.castView(view, R.id.change_units, "field 'changeUnitsView'", TextView.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeUnitsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reading_type, "field 'readingTypeView' and method 'onReadingTypeClicked'");
    target.readingTypeView = view;
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadingTypeClicked();
      }
    });
    target.readingTypeText = Utils.findRequiredViewAsType(source, R.id.reading_type_text, "field 'readingTypeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTemperatureFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target reference was
    // cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temperature = null;
    target.addManuallyMessage = null;
    target.feverMessage = null;
    target.outOfRange = null;
    target.changeUnitsView = null;
    target.readingTypeView = null;
    target.readingTypeText = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
  }
}
