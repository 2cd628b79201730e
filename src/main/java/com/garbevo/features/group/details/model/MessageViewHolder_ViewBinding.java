/*
 * Wires a MessageViewHolder to its row views on top of the bindings its superclass sets up first:
 * it looks up the flag button and the message container, and routes flag clicks to onClickFlag.
 * unbind clears these fields and the listener, then lets the superclass clear its own; a second
 * unbind throws.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class MessageViewHolder_ViewBinding extends RecentMessageViewHolder_ViewBinding {
  private MessageViewHolder target;

  private View flagMessageView;

  @UiThread
  public MessageViewHolder_ViewBinding(final MessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flagMessage, "field 'flagButton' and method 'onClickFlag'");
    target.flagButton = Utils.castView(view, R.id.flagMessage, "field 'flagButton'", ImageButton.class);
    flagMessageView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // burst of taps calls onClickFlag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlag();
      }
    });
    target.messageContainer = Utils.findRequiredView(source, R.id.group_message_container, "field 'messageContainer'");
  }

  @Override
  public void unbind() {
    MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flagButton = null;
    target.messageContainer = null;

    flagMessageView.setOnClickListener(null);
    flagMessageView = null;

    super.unbind();
  }
}
