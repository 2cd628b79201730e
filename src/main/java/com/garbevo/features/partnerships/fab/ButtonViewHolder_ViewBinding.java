/*
 * Binds a ButtonViewHolder's button field to the view with id button1 and sends that view's clicks
 * to onButtonClicked. unbind then undoes both steps. unbind works only once: it clears target, so
 * a second call throws IllegalStateException.
 */
package com.garbevo.features.partnerships.fab;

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
   * Holds the clicked view so that unbind can still detach its listener after target.button has
   * been cleared.
   */
  private View view7f090069;

  @UiThread
  public ButtonViewHolder_ViewBinding(final ButtonViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button1, "field 'button' and method 'onButtonClicked'");
    target.button = Utils.castView(view, R.id.button1, "field 'button'", Button.class);
    view7f090069 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
