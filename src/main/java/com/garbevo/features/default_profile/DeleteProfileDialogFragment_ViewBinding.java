/*
 * Attaches debounced click listeners to the delete and cancel buttons of a
 * DeleteProfileDialogFragment. It binds no fields, only the two handler methods. unbind removes
 * both listeners and may run only once.
 */
package com.garbevo.features.default_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class DeleteProfileDialogFragment_ViewBinding implements Unbinder {
  private DeleteProfileDialogFragment target;

  private View view2131296489;

  private View view2131296387;

  @UiThread
  public DeleteProfileDialogFragment_ViewBinding(final DeleteProfileDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Only a method is bound here, so the view is kept just in this class's field; the fragment
    // gets no field for it.
    view = Utils.findRequiredView(source, R.id.delete_button, "method 'onDeleteButtonClicked'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClicked'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes any later call throw before it reaches the listener fields,
    // which by then are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
