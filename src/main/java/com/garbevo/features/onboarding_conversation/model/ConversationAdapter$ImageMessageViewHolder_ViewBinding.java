/*
 * Attaches an ImageMessageViewHolder to its card. The constructor resolves the required ImageView
 * by id into imageView, and unbind clears it when the card is released.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ConversationAdapter$ImageMessageViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ImageMessageViewHolder target;

  @UiThread
  public ConversationAdapter$ImageMessageViewHolder_ViewBinding(ConversationAdapter.ImageMessageViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.onboarding_conversation_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.ImageMessageViewHolder target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call throws
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
