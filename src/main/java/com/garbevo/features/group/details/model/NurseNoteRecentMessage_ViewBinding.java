/*
 * Adds the message type label and icon on top of the recent-message bindings, which the superclass
 * constructor sets up first. unbind nulls these two fields and then calls super.unbind; a repeated
 * call throws.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garbevo.R;

public final class NurseNoteRecentMessage_ViewBinding extends RecentMessageViewHolder_ViewBinding {
  private NurseNoteRecentMessage target;

  @UiThread
  public NurseNoteRecentMessage_ViewBinding(NurseNoteRecentMessage target, View source) {
    super(target, source);

    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.group_feed_message_type, "field 'type'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.group_feed_message_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NurseNoteRecentMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.icon = null;

    super.unbind();
  }
}
