/*
 * Binds the dosage fragment's widgets to its fields and wires one click handler, then undoes both
 * on unbind. The constructor looks up each required view by id under the given root view and casts
 * it where the field has a widget type. It also keeps the birthday view so that its listener can
 * be removed later. unbind clears every bound field and that listener, and it can run only once
 * for each binding object.
 */
package com.garbevo.features.illness_history.medication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class AddEditMedicationDosageFragment_ViewBinding implements Unbinder {
  private AddEditMedicationDosageFragment target;

  /**
   * Kept only so unbind can detach the click listener after the fragment's own profileBirthday
   * field has been nulled.
   */
  private View profileBirthdayView;

  @UiThread
  public AddEditMedicationDosageFragment_ViewBinding(AddEditMedicationDosageFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or if the view has the wrong class. The
    // quoted text names the field in that error.
    target.medication = Utils.findRequiredViewAsType(source, R.id.medication_dosage_header_name, "field 'medication'", TextView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.medication_dosage_header_profile_name, "field 'profileName'", TextView.class);
    // The birthday view is both a field and a click target. It is looked up once as a plain View,
    // cast for the field, and the uncast reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.medication_dosage_header_profile_birthday, "field 'profileBirthday' and method 'onShowDatePickerDialog'");
    target.profileBirthday = Utils.castView(view, R.id.medication_dosage_header_profile_birthday, "field 'profileBirthday'", TextView.class);
    profileBirthdayView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a quick double tap does not call onShowDatePickerDialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDatePickerDialog();
      }
    });
    target.ageLabel = Utils.findRequiredViewAsType(source, R.id.medication_dosage_age_label, "field 'ageLabel'", TextView.class);
    // findRequiredView returns a plain View with no cast, so ageRange, weightRange, weightRangeRow
    // and doseLayout can be typed no more narrowly than View.
    target.ageRange = Utils.findRequiredView(source, R.id.medication_dosage_age_range, "field 'ageRange'");
    target.ageWarnings = Utils.findRequiredViewAsType(source, R.id.medication_dosage_age_warnings, "field 'ageWarnings'", TextView.class);
    target.ageWarningsRow = Utils.findRequiredViewAsType(source, R.id.medication_dosage_age_warnings_row, "field 'ageWarningsRow'", TableRow.class);
    target.weightLabel = Utils.findRequiredViewAsType(source, R.id.medication_dosage_weight_label, "field 'weightLabel'", TextView.class);
    target.weightRange = Utils.findRequiredView(source, R.id.medication_dosage_weight_range, "field 'weightRange'");
    target.weightRangeRow = Utils.findRequiredView(source, R.id.medication_dosage_weight_row, "field 'weightRangeRow'");
    target.weightWarnings = Utils.findRequiredViewAsType(source, R.id.medication_dosage_weight_warnings, "field 'weightWarnings'", TextView.class);
    target.weightWarningsRow = Utils.findRequiredViewAsType(source, R.id.medication_dosage_weight_warnings_row, "field 'weightWarningsRow'", TableRow.class);
    target.doseLabel = Utils.findRequiredViewAsType(source, R.id.medication_dosage_label, "field 'doseLabel'", TextView.class);
    target.doseLayout = Utils.findRequiredView(source, R.id.medication_dosage_layout, "field 'doseLayout'");
    target.doseUnit = Utils.findRequiredViewAsType(source, R.id.medication_dose_unit, "field 'doseUnit'", ImageView.class);
    target.dosage = Utils.findRequiredViewAsType(source, R.id.medication_dosage, "field 'dosage'", TextView.class);
    target.dosageWarnings = Utils.findRequiredViewAsType(source, R.id.medication_dosage_warnings, "field 'dosageWarnings'", TextView.class);
    target.noDoseWarning = Utils.findRequiredViewAsType(source, R.id.medication_no_dosage_warning, "field 'noDoseWarning'", TextView.class);
    target.seeMore = Utils.findRequiredViewAsType(source, R.id.medication_dosage_see_more, "field 'seeMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditMedicationDosageFragment target = this.target;
    // A second unbind throws IllegalStateException. Nulling this.target first is what makes that
    // check work for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medication = null;
    target.profileName = null;
    target.profileBirthday = null;
    target.ageLabel = null;
    target.ageRange = null;
    target.ageWarnings = null;
    target.ageWarningsRow = null;
    target.weightLabel = null;
    target.weightRange = null;
    target.weightRangeRow = null;
    target.weightWarnings = null;
    target.weightWarningsRow = null;
    target.doseLabel = null;
    target.doseLayout = null;
    target.doseUnit = null;
    target.dosage = null;
    target.dosageWarnings = null;
    target.noDoseWarning = null;
    target.seeMore = null;

    // The anonymous listener holds target, so detaching it keeps the view from holding on to the
    // fragment after unbind.
    profileBirthdayView.setOnClickListener(null);
    profileBirthdayView = null;
  }
}
