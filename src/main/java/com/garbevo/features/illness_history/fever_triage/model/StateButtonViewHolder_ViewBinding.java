/*
 * Binds a StateButtonViewHolder's button by id. Taps on it are routed to the holder's
 * onButtonClicked through a debouncing listener. unbind clears the field and detaches the listener
 * from the same view.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;
import com.garbevo.widget.StateButtonView;

public final class StateButtonViewHolder_ViewBinding implements Unbinder {
  private StateButtonViewHolder target;

  /**
   * Kept so that unbind can remove the click listener after the holder's own field has been
   * cleared.
   */
  private View buttonClickTarget;

  @UiThread
  public StateButtonViewHolder_ViewBinding(final StateButtonViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then fails with the field
    // named if the view is not a StateButtonView.
    view = Utils.findRequiredView(source, R.id.button1, "field 'button' and method 'onButtonClicked'");
    target.button = Utils.castView(view, R.id.button1, "field 'button'", StateButtonView.class);
    buttonClickTarget = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive before the previous one
    // has finished, so rapid taps do not each call onButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StateButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    // Removing the listener ends the view's reference to the anonymous listener, which captures
    // the holder.
    buttonClickTarget.setOnClickListener(null);
    buttonClickTarget = null;
  }
}
