/*
 * Routes taps on the help screen's only button to MemberIdHelpFragment.onClickNext, debounced so a
 * double tap runs it once, and removes that listener on unbind.
 */
package com.garbevo.features.partnerships.aetna;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the help screen's button, which closes it.
 */
public final class MemberIdHelpFragment_ViewBinding implements Unbinder {
  private MemberIdHelpFragment target;

  private View viewNextButton;

  @UiThread
  public MemberIdHelpFragment_ViewBinding(final MemberIdHelpFragment target, View source) {
    this.target = target;

    View view;
    // Throws when nextButton is missing from the layout.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClickNext'");
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    MemberIdHelpFragment target = this.target;
    // A second unbind throws; removing the listener stops the button from holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}
