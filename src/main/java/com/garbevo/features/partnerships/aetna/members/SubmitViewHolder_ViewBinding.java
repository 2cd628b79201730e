/*
 * Binds the submit button, a StateButtonView, to SubmitViewHolder, storing it in the holder's
 * submitButton field and routing clicks to onClickSubmit with the clicked view. unbind clears the
 * field and the listener, and throws if called a second time.
 */
package com.garbevo.features.partnerships.aetna.members;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;
import com.garbevo.widget.StateButtonView;

public final class SubmitViewHolder_ViewBinding implements Unbinder {
  private SubmitViewHolder target;

  private View view2131297075;

  @UiThread
  public SubmitViewHolder_ViewBinding(final SubmitViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails here if the layout lacks the id; castView then requires a
    // StateButtonView.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClickSubmit'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", StateButtonView.class);
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and debouncing means quick repeat taps reach
        // onClickSubmit once.
        target.onClickSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;

    view2131297075.setOnClickListener(null);
    view2131297075 = null;
  }
}
