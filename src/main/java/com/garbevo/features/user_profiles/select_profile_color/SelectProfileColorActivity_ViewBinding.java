/*
 * Binds the activity's rootView, recycler and next fields to views found by id, and routes Next
 * clicks to onDoneClicked; unbind clears the fields and removes the listener.
 */
package com.garbevo.features.user_profiles.select_profile_color;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SelectProfileColorActivity_ViewBinding implements Unbinder {
  private SelectProfileColorActivity target;

  /**
   * Keeps the Next button so unbind can remove its click listener after the activity's field is
   * cleared.
   */
  private View view2131296984;

  @UiThread
  public SelectProfileColorActivity_ViewBinding(SelectProfileColorActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProfileColorActivity_ViewBinding(final SelectProfileColorActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw, naming the quoted field, when the id is missing or the view has the
    // wrong type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ViewGroup.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.screenSelectProfileColor_Next, "field 'next' and method 'onDoneClicked'");
    target.next = Utils.castView(view, R.id.screenSelectProfileColor_Next, "field 'next'", Button.class);
    view2131296984 = view;
    // The debouncing listener drops a click that follows another too closely, then forwards to
    // onDoneClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProfileColorActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.recycler = null;
    target.next = null;

    view2131296984.setOnClickListener(null);
    view2131296984 = null;
  }
}
