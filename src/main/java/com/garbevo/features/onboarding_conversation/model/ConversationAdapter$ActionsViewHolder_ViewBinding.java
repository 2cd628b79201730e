/*
 * Attaches an ActionsViewHolder to its inflated card. The constructor finds the required actions
 * TableLayout by id and stores it in the holder's tableLayout field. unbind later nulls that
 * field, so the holder no longer references the view.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ConversationAdapter$ActionsViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ActionsViewHolder target;

  @UiThread
  public ConversationAdapter$ActionsViewHolder_ViewBinding(ConversationAdapter.ActionsViewHolder target,
      View source) {
    this.target = target;

    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.conversation_actions_layout, "field 'tableLayout'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.ActionsViewHolder target = this.target;
    // On the first call target is set to null, so any second unbind throws instead of passing;
    // each binder can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLayout = null;
  }
}
