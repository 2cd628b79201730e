/*
 * ButterKnife binding that looks up BleReadoutErrorFragment's title, description and help-article
 * list by id and routes taps on the confirm button to onClickConfirm; unbind reverses all of it.
 */
package com.garbevo.features.thermometer.temp_taking;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class BleReadoutErrorFragment_ViewBinding implements Unbinder {
  private BleReadoutErrorFragment target;

  /**
   * Confirm button, kept so unbind can detach its click listener.
   */
  private View view2131296929;

  @UiThread
  public BleReadoutErrorFragment_ViewBinding(final BleReadoutErrorFragment target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if a view is missing or has the wrong type, so the layout must contain
    // all four ids.
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.readout_error_title, "field 'errorTitle'", TextView.class);
    target.errorDescription = Utils.findRequiredViewAsType(source, R.id.readout_error_description, "field 'errorDescription'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.help_articles_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.readout_error_confirm, "method 'onClickConfirm'");
    view2131296929 = view;
    // The debouncing listener drops rapid repeat taps before calling onClickConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    BleReadoutErrorFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorTitle = null;
    target.errorDescription = null;
    target.recyclerView = null;

    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
