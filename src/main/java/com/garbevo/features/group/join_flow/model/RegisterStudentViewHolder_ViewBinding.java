/*
 * Connects a student registration row to its layout. The constructor looks up ten views into the
 * holder's fields, then wires four views to holder callbacks: delete and date-picker clicks, focus
 * changes on the birthday and name fields, and text changes on the name. Each wired view and the
 * name text watcher are kept in fields, so unbind() can detach exactly what was attached; unbind()
 * may run only once.
 */
package com.garbevo.features.group.join_flow.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds a student row: its fields, the delete and date-picker clicks, the birthday focus and the
 * name focus and text listeners.
 */
public class RegisterStudentViewHolder_ViewBinding implements Unbinder {
  private RegisterStudentViewHolder target;

  /**
   * Views kept for listener removal; viewName carries both a focus listener and the text watcher.
   */
  private View viewDelete;
  private View viewDate;
  private View viewDatePickerAction;
  private View viewName;
  /**
   * Held so unbind() can remove this exact watcher instance, since a text view may hold several
   * watchers.
   */
  private TextWatcher viewNameTextWatcher;

  @UiThread
  public RegisterStudentViewHolder_ViewBinding(final RegisterStudentViewHolder target, View source) {
    this.target = target;
    View view;

    // Every lookup is required: a layout missing any of these ids throws during construction, and
    // the message names the field.
    target.parentView = Utils.findRequiredView(source, R.id.parentView, "field 'parentView'");
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", TextInputLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", EditText.class);
    target.birthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthdayLayout, "field 'birthdayLayout'", TextInputLayout.class);
    target.datePickerAction = Utils.findRequiredView(source, R.id.datePickerAction, "field 'datePickerAction'");
    target.dummySpace = Utils.findRequiredView(source, R.id.space, "field 'dummySpace'");
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.gradeDropdownView = Utils.findRequiredView(source, R.id.grade_dropdown, "field 'gradeDropdownView'");
    // delete and datePickerAction are looked up twice, once for the fields above and once as click
    // targets.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClickDelete'");
    viewDelete = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickDelete();
          }
        });
    // The birthday field reports focus in both directions; p1 is true when the field gains focus
    // and false when it loses it.
    view = Utils.findRequiredView(source, R.id.date, "method 'onBirthdayFieldFocused'");
    viewDate = view;
    view.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View p0, boolean p1) {
            target.onBirthdayFieldFocused(p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.datePickerAction, "method 'onClickDatePicker'");
    viewDatePickerAction = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickDatePicker();
          }
        });
    // Unlike the birthday listener, this one drops the focus flag, so onNameLayoutFocusChanged
    // runs the same way on gaining and on losing focus.
    view = Utils.findRequiredView(source, R.id.name, "method 'onNameLayoutFocusChanged'");
    viewName = view;
    view.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View p0, boolean p1) {
            target.onNameLayoutFocusChanged();
          }
        });
    // The watcher goes on the same name view found by the previous lookup; only onTextChanged
    // forwards, so onNameChanged runs once per edit, after the text has changed, and also for
    // programmatic setText calls.
    view = viewName;
    viewNameTextWatcher =
        new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            target.onNameChanged();
          }

          @Override
          public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

          @Override
          public void afterTextChanged(Editable p0) {}
        };
    ((TextView) view).addTextChangedListener(viewNameTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStudentViewHolder target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.delete = null;
    target.name = null;
    target.nameLayout = null;
    target.date = null;
    target.birthdayLayout = null;
    target.datePickerAction = null;
    target.dummySpace = null;
    target.index = null;
    target.gradeDropdownView = null;
    // Listeners are removed before the views are dropped, so events after unbind never reach the
    // cleared holder.
    viewDelete.setOnClickListener(null);
    viewDate.setOnFocusChangeListener(null);
    viewDatePickerAction.setOnClickListener(null);
    viewName.setOnFocusChangeListener(null);
    ((TextView) viewName).removeTextChangedListener(viewNameTextWatcher);
    viewNameTextWatcher = null;
    viewDelete = null;
    viewDate = null;
    viewDatePickerAction = null;
    viewName = null;
  }
}
