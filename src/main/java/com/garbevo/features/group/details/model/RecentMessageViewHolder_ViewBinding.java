/*
 * Fills RecentMessageViewHolder's message, author and date fields from the row layout when
 * constructed, and nulls them on unbind so the holder no longer holds those views. The holder
 * reference is dropped first, so a second unbind throws IllegalStateException and does not clear
 * anything again.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class RecentMessageViewHolder_ViewBinding implements Unbinder {
  private RecentMessageViewHolder target;

  @UiThread
  public RecentMessageViewHolder_ViewBinding(RecentMessageViewHolder target, View source) {
    this.target = target;

    // The label string names the field in the error raised when the id is missing or the view is
    // not a TextView.
    target.message = Utils.findRequiredViewAsType(source, R.id.group_feed_message_text, "field 'message'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.group_feed_message_sender, "field 'author'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.group_feed_message_date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.author = null;
    target.date = null;
  }
}
