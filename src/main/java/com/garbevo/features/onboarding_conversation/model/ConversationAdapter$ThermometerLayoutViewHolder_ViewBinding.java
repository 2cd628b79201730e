/*
 * Attaches one thermometer slot holder to its slot view. The constructor resolves the required
 * image, text and button views into the holder, and unbind clears all three.
 * ThermometersViewHolder builds five slot holders, each bound inside its own slot view.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ConversationAdapter$ThermometerLayoutViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ThermometerLayoutViewHolder target;

  @UiThread
  public ConversationAdapter$ThermometerLayoutViewHolder_ViewBinding(ConversationAdapter.ThermometerLayoutViewHolder target,
      View source) {
    this.target = target;

    // All three must resolve to the ids in the slot layout.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The generic ids text and button are searched for only under the given slot view, so each of
    // the five slots resolves its own widgets.
    target.textView = Utils.findRequiredViewAsType(source, com.garbevo.R.id.text, "field 'textView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, com.garbevo.R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.ThermometerLayoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textView = null;
    target.button = null;
  }
}
