/*
 * Adds the message type label and icon to the message bindings. The superclass constructor runs
 * first and binds the flag button, the container and the inherited views. unbind clears these two
 * fields before delegating, so the superclass clears the rest.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garbevo.R;

public final class NurseNoteMessage_ViewBinding extends MessageViewHolder_ViewBinding {
  private NurseNoteMessage target;

  @UiThread
  public NurseNoteMessage_ViewBinding(NurseNoteMessage target, View source) {
    super(target, source);

    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.group_feed_message_type, "field 'type'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.group_feed_message_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NurseNoteMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.icon = null;

    super.unbind();
  }
}
