/*
 * Binds the medication card: five text and container views, plus two buttons whose clicks go to
 * the holder's onClickAction1 and onClickAction2. The base binding attaches the timeline lines
 * first. The two button views are also kept in fields, so unbind can detach their listeners before
 * it clears the holder's fields and calls the base unbind.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class IllnessHistoryAdapter$MedicationEntryHolder_ViewBinding extends IllnessHistoryAdapter$BaseCardHolder_ViewBinding {
  private IllnessHistoryAdapter.MedicationEntryHolder target;

  /**
   * References to the clickable views, held apart from the holder's fields so their listeners can
   * still be removed after the holder fields are nulled.
   */
  private View action1View;

  private View action2View;

  @UiThread
  public IllnessHistoryAdapter$MedicationEntryHolder_ViewBinding(
      final IllnessHistoryAdapter.MedicationEntryHolder target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable lookup. Each button is found as a plain View, then cast, and then
    // receives its listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.item_illness_history_medication_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.item_illness_history_medication_subtitle, "field 'subtitle'", TextView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.item_illness_history_medication_notes, "field 'notes'", TextView.class);
    target.dosage = Utils.findRequiredViewAsType(source, R.id.item_illness_history_medication_dosage, "field 'dosage'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_illness_history_medication_date, "field 'date'", TextView.class);
    // The whole button row sits in this container, so the holder can hide both buttons with one
    // visibility change for log entries.
    target.actions = Utils.findRequiredViewAsType(source, R.id.item_illness_history_medication_actions, "field 'actions'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.item_illness_history_medication_action1, "field 'action1' and method 'onClickAction1'");
    target.action1 = Utils.castView(view, R.id.item_illness_history_medication_action1, "field 'action1'", Button.class);
    action1View = view;
    // Each button gets its own debouncing listener. A fast double tap therefore reports a single
    // dismissal or edit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction1();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_illness_history_medication_action2, "field 'action2' and method 'onClickAction2'");
    target.action2 = Utils.castView(view, R.id.item_illness_history_medication_action2, "field 'action2'", Button.class);
    action2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction2();
      }
    });
  }

  @Override
  public void unbind() {
    IllnessHistoryAdapter.MedicationEntryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.notes = null;
    target.dosage = null;
    target.date = null;
    target.actions = null;
    target.action1 = null;
    target.action2 = null;

    // Listeners are detached so the button views stop referring to the holder once the binding is
    // released.
    action1View.setOnClickListener(null);
    action1View = null;
    action2View.setOnClickListener(null);
    action2View = null;

    super.unbind();
  }
}
