/*
 * Binds the four reading mode marks, a RadioGroup of labels and four label buttons of an
 * ItemReadingModeViewHolder. Each label button gets its own checked-change listener, which passes
 * the button and its new state to the matching method: onOralChecked, onUnderarmChecked,
 * onRectalChecked or onEarChecked. The four mark views and the group get no listener here. The
 * label views are also kept in this object so that unbind can take the four listeners off after
 * nulling all nine holder fields.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemReadingModeViewHolder_ViewBinding implements Unbinder {
  private ItemReadingModeViewHolder target;

  /**
   * The four label views, saved so that unbind can detach listeners from them after the holder's
   * fields are cleared.
   */
  private View oralLabelView;
  private View underarmLabelView;
  private View rectalLabelView;
  private View earLabelView;

  @UiThread
  public ItemReadingModeViewHolder_ViewBinding(final ItemReadingModeViewHolder target, View source) {
    this.target = target;

    View view;
    // The four marks are only assigned; findRequiredViewAsType throws IllegalStateException if any
    // of them is absent or is not a CompoundButton.
    target.oralMark = Utils.findRequiredViewAsType(source, R.id.edit_reading_mode_group_oral, "field 'oralMark'", CompoundButton.class);
    target.unerarmMark = Utils.findRequiredViewAsType(source, R.id.edit_reading_mode_group_underarm, "field 'unerarmMark'", CompoundButton.class);
    target.rectalMark = Utils.findRequiredViewAsType(source, R.id.edit_reading_mode_group_rectal, "field 'rectalMark'", CompoundButton.class);
    target.earMark = Utils.findRequiredViewAsType(source, R.id.edit_reading_mode_group_ear, "field 'earMark'", CompoundButton.class);
    // The group itself gets no listener; the label buttons below each carry their own.
    target.readingLabelsGroup = Utils.findRequiredViewAsType(source, R.id.edit_reading_mode_group_labels, "field 'readingLabelsGroup'", RadioGroup.class);
    // The description names both the field and the method, so an error message for a missing id
    // points at both.
    view = Utils.findRequiredView(source, R.id.edit_reading_mode_group_label_oral, "field 'oralLabelMark' and method 'onOralChecked'");
    target.oralLabelMark = Utils.castView(view, R.id.edit_reading_mode_group_label_oral, "field 'oralLabelMark'", CompoundButton.class);
    oralLabelView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onOralChecked(buttonView, isChecked);
      }
    });
    // Same pattern as the oral label: find, cast, save, then attach a listener for
    // onUnderarmChecked.
    view = Utils.findRequiredView(source, R.id.edit_reading_mode_group_label_underarm, "field 'unerarmLabelMark' and method 'onUnderarmChecked'");
    target.unerarmLabelMark = Utils.castView(view, R.id.edit_reading_mode_group_label_underarm, "field 'unerarmLabelMark'", CompoundButton.class);
    underarmLabelView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onUnderarmChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_reading_mode_group_label_rectal, "field 'rectalLabelMark' and method 'onRectalChecked'");
    target.rectalLabelMark = Utils.castView(view, R.id.edit_reading_mode_group_label_rectal, "field 'rectalLabelMark'", CompoundButton.class);
    rectalLabelView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRectalChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_reading_mode_group_label_ear, "field 'earLabelMark' and method 'onEarChecked'");
    target.earLabelMark = Utils.castView(view, R.id.edit_reading_mode_group_label_ear, "field 'earLabelMark'", CompoundButton.class);
    earLabelView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onEarChecked(buttonView, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    ItemReadingModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call sees null and throws instead of touching
    // released views.
    this.target = null;

    target.oralMark = null;
    target.unerarmMark = null;
    target.rectalMark = null;
    target.earMark = null;
    target.readingLabelsGroup = null;
    target.oralLabelMark = null;
    target.unerarmLabelMark = null;
    target.rectalLabelMark = null;
    target.earLabelMark = null;

    ((CompoundButton) oralLabelView).setOnCheckedChangeListener(null);
    oralLabelView = null;
    ((CompoundButton) underarmLabelView).setOnCheckedChangeListener(null);
    underarmLabelView = null;
    ((CompoundButton) rectalLabelView).setOnCheckedChangeListener(null);
    rectalLabelView = null;
    ((CompoundButton) earLabelView).setOnCheckedChangeListener(null);
    earLabelView = null;
  }
}
