/*
 * Extends the plain message binding for incoming bubbles. The super constructor first binds the
 * shared message text. This class then binds the bubble tail and the "see more" link, and sends
 * the link's debounced clicks to onClickSeeMore. It keeps its own target, and keeps the link view
 * in view2131296448, so that unbind can clear its own fields and listener before handing off to
 * the parent's unbind.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ConversationAdapter$IncomingMessageViewHolder_ViewBinding extends ConversationAdapter$MessageViewHolder_ViewBinding {
  private ConversationAdapter.IncomingMessageViewHolder target;

  private View view2131296448;

  @UiThread
  public ConversationAdapter$IncomingMessageViewHolder_ViewBinding(final ConversationAdapter.IncomingMessageViewHolder target,
      View source) {
    // Calling super first fills target.message, which the holder's inherited bind later sets text
    // on.
    super(target, source);

    this.target = target;

    View view;
    target.messageTail = Utils.findRequiredView(source, R.id.conversation_message_tail, "field 'messageTail'");
    view = Utils.findRequiredView(source, R.id.conversation_message_expand, "field 'seeMore' and method 'onClickSeeMore'");
    target.seeMore = Utils.castView(view, R.id.conversation_message_expand, "field 'seeMore'", TextView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeMore();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationAdapter.IncomingMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTail = null;
    target.seeMore = null;

    view2131296448.setOnClickListener(null);
    view2131296448 = null;

    // The parent unbind runs last, after this class has released its own fields. The parent keeps
    // its own target reference and throws if it is unbound twice.
    super.unbind();
  }
}
