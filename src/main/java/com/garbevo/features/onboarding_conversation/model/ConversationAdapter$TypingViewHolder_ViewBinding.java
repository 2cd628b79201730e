/*
 * Attaches a TypingViewHolder to its card by resolving the required dot container ViewGroup into
 * rootView. The holder's constructor reads rootView's child count right after binding, so this
 * lookup must succeed before the animation is set up.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ConversationAdapter$TypingViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.TypingViewHolder target;

  @UiThread
  public ConversationAdapter$TypingViewHolder_ViewBinding(ConversationAdapter.TypingViewHolder target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.conversation_message_container, "field 'rootView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.TypingViewHolder target = this.target;
    // A second unbind throws here rather than nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
