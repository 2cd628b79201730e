/*
 * Binds a ReminderDialog's views and click handlers from an inflated view hierarchy, and clears
 * them again on unbind. The constructor looks up each required view by id in source and assigns
 * the target's fields. It also wires the alarm time field, the update button and the cancel button
 * to the dialog's handler methods through debouncing listeners. unbind reverses all of this and
 * may run only once, because a second call throws.
 */
package com.garbevo.features.illness_history.medication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ReminderDialog_ViewBinding implements Unbinder {
  private ReminderDialog target;

  /**
   * These views are kept only so that unbind can detach the click listeners set on them.
   */
  private View alarmTimeView;

  private View updateView;

  private View cancelView;

  @UiThread
  public ReminderDialog_ViewBinding(final ReminderDialog target, View source) {
    this.target = target;

    View view;
    // The alarm time field is both a bound field and a click target, so the same view is cast to
    // EditText and also given a listener; findRequiredView throws if the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.medication_alarm_time_edittext, "field 'alarmTimeEditText' and method 'onSetAlarmTimeClicked'");
    target.alarmTimeEditText = Utils.castView(view, R.id.medication_alarm_time_edittext, "field 'alarmTimeEditText'", EditText.class);
    alarmTimeView = view;
    // A debouncing listener ignores clicks that arrive before an earlier accepted click has
    // settled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetAlarmTimeClicked();
      }
    });
    target.repeatCountLayout = Utils.findRequiredView(source, R.id.medication_entry_repeat_count_layout, "field 'repeatCountLayout'");
    target.repeatIntervalLayout = Utils.findRequiredView(source, R.id.medication_entry_repeat_interval_layout, "field 'repeatIntervalLayout'");
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.reminder_dialog_title, "field 'dialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reminder_update, "method 'onUpdateClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ReminderDialog target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmTimeEditText = null;
    target.repeatCountLayout = null;
    target.repeatIntervalLayout = null;
    target.dialogTitle = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the dialog.
    alarmTimeView.setOnClickListener(null);
    alarmTimeView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
