/*
 * Binds an ActionViewHolder's button and title fields to views in a row's view tree and sends
 * button clicks through a debouncing listener to onClickAction. unbind undoes this and may run
 * only once, because a second call finds target already cleared and throws.
 */
package com.garbevo.features.default_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class MoreActionsFragment$ActionViewHolder_ViewBinding implements Unbinder {
  private MoreActionsFragment.ActionViewHolder target;

  /**
   * Keeps the button view so unbind can still remove its click listener after the target's fields
   * are nulled.
   */
  private View view2131296360;

  @UiThread
  public MoreActionsFragment$ActionViewHolder_ViewBinding(
      final MoreActionsFragment.ActionViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception thrown when R.id.button is missing from
    // the row layout.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClickAction'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", FloatingActionButton.class);
    view2131296360 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActionsFragment.ActionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.title = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
