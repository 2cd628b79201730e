/*
 * Routes clicks on the new-message view in the messages header to the holder's onClickNewMessage
 * through a debouncing listener, and keeps the view so unbind can detach it.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class MessagesHeaderViewHolder_ViewBinding implements Unbinder {
  private MessagesHeaderViewHolder target;

  private View messagesHeaderView;

  @UiThread
  public MessagesHeaderViewHolder_ViewBinding(final MessagesHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.messages_header_new_message, "method 'onClickNewMessage'");
    messagesHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewMessage();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled just below, so this check makes a second unbind fail before it touches the
    // already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    messagesHeaderView.setOnClickListener(null);
    messagesHeaderView = null;
  }
}
