/*
 * Attaches a debouncing click listener to the showAllMessages view that calls the holder's
 * onClickAllMessages. It assigns no holder fields and keeps only the target and that view. unbind
 * removes the listener and drops both references; calling it twice throws IllegalStateException.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class MessagesAllViewHolder_ViewBinding implements Unbinder {
  private MessagesAllViewHolder target;

  private View messagesAllView;

  @UiThread
  public MessagesAllViewHolder_ViewBinding(final MessagesAllViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.showAllMessages, "method 'onClickAllMessages'");
    messagesAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllMessages();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    messagesAllView.setOnClickListener(null);
    messagesAllView = null;
  }
}
