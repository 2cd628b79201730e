/*
 * Looks up the diagnosis card's icon, description text and timestamp, all of them required, and
 * stores them on the DiagnosisCardHolder after the base binding has attached the optional timeline
 * lines. unbind nulls these three fields and then lets the base class clear the lines. A second
 * unbind throws IllegalStateException.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garbevo.R;

public class IllnessHistoryAdapter$DiagnosisCardHolder_ViewBinding extends IllnessHistoryAdapter$BaseCardHolder_ViewBinding {
  private IllnessHistoryAdapter.DiagnosisCardHolder target;

  @UiThread
  public IllnessHistoryAdapter$DiagnosisCardHolder_ViewBinding(
      IllnessHistoryAdapter.DiagnosisCardHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different class, so a
    // layout mismatch shows up when the holder is created, not later as a null field.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_illness_history_diagnosis_card__icon, "field 'image'", ImageView.class);
    target.diagnosis = Utils.findRequiredViewAsType(source, R.id.item_illness_history_diagnosis_card__diagnosis, "field 'diagnosis'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.item_illness_history_diagnosis_card__timestamp, "field 'timestamp'", TextView.class);
  }

  @Override
  public void unbind() {
    IllnessHistoryAdapter.DiagnosisCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.diagnosis = null;
    target.timestamp = null;

    super.unbind();
  }
}
