/*
 * Wires the two buttons of a DoubleButtonViewHolder. button1 goes to the holder's button1 field
 * with its clicks to onButton1Clicked, and button2 goes to button2 with its clicks to
 * onButton2Clicked. The found views are kept in two fields so unbind can remove both click
 * listeners after nulling the holder's fields.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class DoubleButtonViewHolder_ViewBinding implements Unbinder {
  private DoubleButtonViewHolder target;

  private View view2131296361;

  private View view2131296362;

  @UiThread
  public DoubleButtonViewHolder_ViewBinding(final DoubleButtonViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onButton1Clicked'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton1Clicked();
      }
    });
    // The local view variable is reused for the second button. The first view is already saved in
    // its own field, so its listener can still be removed later.
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onButton2Clicked'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton2Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    DoubleButtonViewHolder target = this.target;
    // Unbinding twice throws instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button1 = null;
    target.button2 = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
