/*
 * Wires a DiagnosisViewHolder to its row views. It looks up the icon, text and checkbox into the
 * holder's fields, and routes checkbox changes to onCheckChanged and row clicks to
 * onDiagnosisClicked. The constructor fails if any required id is absent from the row layout.
 * unbind() reverses all of this and can run only once.
 */
package com.garbevo.features.illness_history.new_event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class AddDiagnosesAdapter$DiagnosisViewHolder_ViewBinding implements Unbinder {
  private AddDiagnosesAdapter.DiagnosisViewHolder target;

  /**
   * The checkbox and row views are kept so that unbind can detach their listeners after the
   * holder's fields are cleared.
   */
  private View checkBoxView;

  private View itemLayoutView;

  @UiThread
  public AddDiagnosesAdapter$DiagnosisViewHolder_ViewBinding(final AddDiagnosesAdapter.DiagnosisViewHolder target,
                                                             View source) {
    this.target = target;

    View view;
    target.diagnosisIcon = Utils.findRequiredViewAsType(source, R.id.diagnosis_icon, "field 'diagnosisIcon'", ImageView.class);
    target.diagnosisText = Utils.findRequiredViewAsType(source, R.id.diagnosis_text, "field 'diagnosisText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diagnosis_checkbox, "field 'diagnosisCheckBox' and method 'onCheckChanged'");
    target.diagnosisCheckBox = Utils.castView(view, R.id.diagnosis_checkbox, "field 'diagnosisCheckBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnosis_item_layout, "method 'onDiagnosisClicked'");
    itemLayoutView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in rapid succession, so a quick
    // double tap does not toggle the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDiagnosisClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDiagnosesAdapter.DiagnosisViewHolder target = this.target;
    // A second unbind throws, because target is set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diagnosisIcon = null;
    target.diagnosisText = null;
    target.diagnosisCheckBox = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
