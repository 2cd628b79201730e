/*
 * Binds the date and time TextViews of ItemDateTimeViewHolder and sends clicks on each to
 * onClickDate or onClickTime. Each view is looked up once, cast for the field and kept for the
 * listener, so the field and the click target are the same view. unbind() clears both fields and
 * both listeners and refuses a second call.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemDateTimeViewHolder_ViewBinding implements Unbinder {
  private ItemDateTimeViewHolder target;

  private View dateView;

  private View timeView;

  @UiThread
  public ItemDateTimeViewHolder_ViewBinding(
      final ItemDateTimeViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView throws if edit_entry_date
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.edit_entry_date, "field 'date' and method 'onClickDate'");
    target.date = Utils.castView(view, R.id.edit_entry_date, "field 'date'", TextView.class);
    dateView = view;
    // The date and time listeners are separate debouncing instances, so a click on one view is
    // filtered independently of the other.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickDate();
          }
        });
    // The view variable is reused here, and dateView already holds the date view, which unbind()
    // needs.
    view = Utils.findRequiredView(source, R.id.edit_entry_time, "field 'time' and method 'onClickTime'");
    target.time = Utils.castView(view, R.id.edit_entry_time, "field 'time'", TextView.class);
    timeView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickTime();
          }
        });
  }

  @Override
  public void unbind() {
    // The local copy lets the holder's date and time fields be cleared after this.target is set to
    // null.
    ItemDateTimeViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.date = null;
    target.time = null;

    // Both listeners are removed so that neither click handler keeps the holder reachable after
    // unbind.
    this.dateView.setOnClickListener(null);
    this.dateView = null;
    this.timeView.setOnClickListener(null);
    this.timeView = null;
  }
}
