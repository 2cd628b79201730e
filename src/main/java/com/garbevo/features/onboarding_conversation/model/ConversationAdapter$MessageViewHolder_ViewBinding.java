/*
 * Attaches a MessageViewHolder to its card by resolving the required message TextView. The
 * incoming-message binder extends this one and calls its unbind last.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ConversationAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.MessageViewHolder target;

  @UiThread
  public ConversationAdapter$MessageViewHolder_ViewBinding(ConversationAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.conversation_message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.MessageViewHolder target = this.target;
    // Because of @CallSuper, subclasses must call this unbind; without that call the message field
    // is never released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
