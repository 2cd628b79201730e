/*
 * Looks up the dosage row's find-dose button, dose text field and units layout under the root view
 * and assigns them to the holder's fields. Clicks on the button go to onClickFindDose, and every
 * change to the dose text goes to onDosageChanged. The button view and the text watcher are kept
 * in this object so that unbind can detach exactly the listeners it added, after it nulls the
 * holder's fields.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemMedicationDosageViewHolder_ViewBinding implements Unbinder {
  private ItemMedicationDosageViewHolder target;

  /**
   * Kept so unbind can clear the click listener even after target.findDose has been set to null.
   */
  private View findDoseView;

  private View doseInputView;
  /**
   * Held as a field because removeTextChangedListener needs this exact instance to take the
   * watcher off again.
   */
  private TextWatcher doseInputTextWatcher;

  @UiThread
  public ItemMedicationDosageViewHolder_ViewBinding(final ItemMedicationDosageViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.medication_entry_find_dose, "field 'findDose' and method 'onClickFindDose'");
    target.findDose = Utils.castView(view, R.id.medication_entry_find_dose, "field 'findDose'", Button.class);
    findDoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFindDose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dose_input, "field 'doseInput' and method 'onDosageChanged'");
    target.doseInput = Utils.castView(view, R.id.dose_input, "field 'doseInput'", EditText.class);
    doseInputView = view;
    doseInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on each change, including text set from code, not only on typing.
        target.onDosageChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(doseInputTextWatcher);
    // Bound as a plain View with no cast, so any layout type fits here.
    target.doseUnitsInputLayout = Utils.findRequiredView(source, R.id.dose_units_input, "field 'doseUnitsInputLayout'");
  }

  @Override
  public void unbind() {
    ItemMedicationDosageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findDose = null;
    target.doseInput = null;
    target.doseUnitsInputLayout = null;

    findDoseView.setOnClickListener(null);
    findDoseView = null;
    ((TextView) doseInputView).removeTextChangedListener(doseInputTextWatcher);
    doseInputTextWatcher = null;
    doseInputView = null;
  }
}
