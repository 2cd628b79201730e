/*
 * Attaches a TextInputViewHolder to its card. The constructor resolves the required name EditText
 * into name, and unbind nulls it. Unbinding a second time throws.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ConversationAdapter$TextInputViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.TextInputViewHolder target;

  @UiThread
  public ConversationAdapter$TextInputViewHolder_ViewBinding(ConversationAdapter.TextInputViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.onboarding_profile_name, "field 'name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.TextInputViewHolder target = this.target;
    // A non-null target means the holder still references its views; after this check it is
    // cleared first, so any later call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
