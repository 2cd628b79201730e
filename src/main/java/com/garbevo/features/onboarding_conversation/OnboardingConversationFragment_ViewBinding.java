/*
 * Built with a fragment and its root view, this sets the fragment's recyclerView field to the view
 * with id recycler_view. unbind sets that field back to null. The binding keeps the target until
 * unbind, which may run only once.
 */
package com.garbevo.features.onboarding_conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class OnboardingConversationFragment_ViewBinding implements Unbinder {
  private OnboardingConversationFragment target;

  @UiThread
  public OnboardingConversationFragment_ViewBinding(OnboardingConversationFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view or if that view is not a RecyclerView; the message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference right after the check makes a second unbind throw instead of clearing
    // the field again.
    this.target = null;

    target.recyclerView = null;
  }
}
