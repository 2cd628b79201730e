/*
 * Connects a BatchDetailsAdapter row holder to its layout. The constructor finds the temperature,
 * date and reading-type text views by id and stores them in the holder's fields, and unbind clears
 * those fields again.
 */
package com.garbevo.features.unassigned.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class BatchDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BatchDetailsAdapter.ViewHolder target;

  @UiThread
  public BatchDetailsAdapter$ViewHolder_ViewBinding(BatchDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view is not a TextView, and the error
    // message names the quoted field.
    target.temperature = Utils.findRequiredViewAsType(source, R.id.unassigned_batch_temperature, "field 'temperature'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.batch_details_date, "field 'date'", TextView.class);
    target.readingType = Utils.findRequiredViewAsType(source, R.id.batch_details_reading_type, "field 'readingType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temperature = null;
    target.date = null;
    target.readingType = null;
  }
}
