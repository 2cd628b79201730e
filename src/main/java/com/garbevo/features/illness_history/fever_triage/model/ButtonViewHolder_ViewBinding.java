/*
 * Connects a ButtonViewHolder to its inflated layout. The constructor looks up the button1 view,
 * stores it as the holder's button and routes its clicks to onButtonClicked; unbind reverses both
 * steps.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ButtonViewHolder_ViewBinding implements Unbinder {
  private ButtonViewHolder target;

  /**
   * Keeps the clicked view so unbind can detach its listener after the holder's field is cleared.
   */
  private View view2131296361;

  @UiThread
  public ButtonViewHolder_ViewBinding(final ButtonViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button1, "field 'button' and method 'onButtonClicked'");
    target.button = Utils.castView(view, R.id.button1, "field 'button'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ButtonViewHolder target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
