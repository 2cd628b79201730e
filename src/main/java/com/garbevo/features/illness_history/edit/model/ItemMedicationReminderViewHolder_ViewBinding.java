/*
 * Binds the title and summary TextViews of an ItemMedicationReminderViewHolder and sends debounced
 * clicks on the edit control to onClickEdit. The edit view is stored only here and not in the
 * holder, so that unbind can remove its click listener.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemMedicationReminderViewHolder_ViewBinding implements Unbinder {
  private ItemMedicationReminderViewHolder target;

  private View reminderEditView;

  @UiThread
  public ItemMedicationReminderViewHolder_ViewBinding(final ItemMedicationReminderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.reminderTitle = Utils.findRequiredViewAsType(source, R.id.reminder_title, "field 'reminderTitle'", TextView.class);
    target.reminderSummary = Utils.findRequiredViewAsType(source, R.id.reminder_summary, "field 'reminderSummary'", TextView.class);
    // Looked up only for its click; the description string names the method and appears in the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.edit_medication_reminder, "method 'onClickEdit'");
    reminderEditView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released, so a quick double tap calls onClickEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEdit();
      }
    });
  }

  @Override
  public void unbind() {
    ItemMedicationReminderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reminderTitle = null;
    target.reminderSummary = null;

    reminderEditView.setOnClickListener(null);
    reminderEditView = null;
  }
}
