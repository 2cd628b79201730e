/*
 * Wires the dialog's add and skip buttons to onAddButtonClicked and onSkipButtonClicked. It keeps
 * each button so that unbind can detach its listener. Construction throws if either button is
 * missing from the source view. Clicks pass through DebouncingOnClickListener, so a quick double
 * tap does not run a handler twice. unbind may be called only once.
 */
package com.garbevo.features.unassigned;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SkipUnassignedReadingsDialogFragment_ViewBinding implements Unbinder {
  private SkipUnassignedReadingsDialogFragment target;

  private View view2131296292;

  private View view2131297035;

  @UiThread
  public SkipUnassignedReadingsDialogFragment_ViewBinding(final SkipUnassignedReadingsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_button, "method 'onAddButtonClicked'");
    view2131296292 = view;
    // The anonymous listener captures target, so the button keeps the dialog fragment reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onSkipButtonClicked'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else is what lets this check turn a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
