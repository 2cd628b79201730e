/*
 * Connects AddMedicationEntryFragment to its layout. The constructor finds each required widget
 * under the root view, stores it in a fragment field, and attaches debounced click handlers for
 * find dose, delete reminder and edit reminder. The views that carry a handler are also kept here,
 * so unbind can detach their listeners after clearing the fragment's fields. Each binding object
 * may be unbound once, and a second call throws.
 */
package com.garbevo.features.illness_history.medication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class AddMedicationEntryFragment_ViewBinding implements Unbinder {
  private AddMedicationEntryFragment target;

  /**
   * The three click views are kept here as well as in the fragment, because unbind nulls the
   * fragment's fields first and still needs these references to remove the listeners.
   */
  private View findDoseView;

  private View reminderDeleteView;

  private View reminderEditView;

  @UiThread
  public AddMedicationEntryFragment_ViewBinding(final AddMedicationEntryFragment target,
      View source) {
    this.target = target;

    View view;
    target.entryName = Utils.findRequiredViewAsType(source, R.id.medication_entry_name, "field 'entryName'", AutoCompleteTextView.class);
    target.addToTimelineSwitch = Utils.findRequiredViewAsType(source, R.id.add_to_timeline, "field 'addToTimelineSwitch'", Switch.class);
    target.remindAtLayout = Utils.findRequiredView(source, R.id.medication_entry_remind_at_layout, "field 'remindAtLayout'");
    target.notes = Utils.findRequiredViewAsType(source, R.id.medication_entry_notes, "field 'notes'", EditText.class);
    target.notesCharCount = Utils.findRequiredViewAsType(source, R.id.medication_entry_notes_char_count, "field 'notesCharCount'", TextView.class);
    // Find dose and reminder delete are each both a field and a click target. Each is looked up
    // once, cast for the field, and the raw view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.medication_entry_find_dose, "field 'findDose' and method 'onFindDoseClicked'");
    target.findDose = Utils.castView(view, R.id.medication_entry_find_dose, "field 'findDose'", Button.class);
    findDoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindDoseClicked();
      }
    });
    target.doseInput = Utils.findRequiredViewAsType(source, R.id.dose_input, "field 'doseInput'", EditText.class);
    target.doseUnitsInputLayout = Utils.findRequiredView(source, R.id.dose_units_input, "field 'doseUnitsInputLayout'");
    target.reminderSummary = Utils.findRequiredViewAsType(source, R.id.reminder_summary, "field 'reminderSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reminder_delete, "field 'reminderDelete' and method 'onDeleteReminderClicked'");
    target.reminderDelete = Utils.castView(view, R.id.reminder_delete, "field 'reminderDelete'", ImageView.class);
    reminderDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteReminderClicked();
      }
    });
    target.logLayout = Utils.findRequiredView(source, R.id.log_layout, "field 'logLayout'");
    target.reminderLayout = Utils.findRequiredView(source, R.id.reminder_layout, "field 'reminderLayout'");
    // The edit view is only a click target and has no fragment field, so this stored reference is
    // the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.reminder_edit, "method 'onEditReminderClicked'");
    reminderEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditReminderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicationEntryFragment target = this.target;
    // Nulling target before clearing the fields makes any second unbind throw instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entryName = null;
    target.addToTimelineSwitch = null;
    target.remindAtLayout = null;
    target.notes = null;
    target.notesCharCount = null;
    target.findDose = null;
    target.doseInput = null;
    target.doseUnitsInputLayout = null;
    target.reminderSummary = null;
    target.reminderDelete = null;
    target.logLayout = null;
    target.reminderLayout = null;

    // Each anonymous listener holds target. Clearing them lets the fragment be released even if
    // the views outlive it.
    findDoseView.setOnClickListener(null);
    findDoseView = null;
    reminderDeleteView.setOnClickListener(null);
    reminderDeleteView = null;
    reminderEditView.setOnClickListener(null);
    reminderEditView = null;
  }
}
