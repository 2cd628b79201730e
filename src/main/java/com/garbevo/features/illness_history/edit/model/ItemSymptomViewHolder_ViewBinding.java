/*
 * Binds the icon, name text and checkbox of an ItemSymptomViewHolder. It calls onCheckChanged
 * whenever the checkbox changes state, and onSymptomClicked on debounced clicks on the row's root
 * view. Both of these views are saved here so that unbind can remove their listeners after nulling
 * the holder's three fields.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemSymptomViewHolder_ViewBinding implements Unbinder {
  private ItemSymptomViewHolder target;

  private View checkBoxView;
  private View symptomItemLayoutView;

  @UiThread
  public ItemSymptomViewHolder_ViewBinding(final ItemSymptomViewHolder target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.symptom_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.symptom_text, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.symptom_checkbox, "field 'checkBox' and method 'onCheckChanged'");
    target.checkBox = Utils.castView(view, R.id.symptom_checkbox, "field 'checkBox'", CompoundButton.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Neither the check state nor the button is passed, so the holder must read checkBox
        // itself; this also fires when the state is set from code.
        target.onCheckChanged();
      }
    });
    // The row root is stored only here and not on the holder, since just its click is bound.
    view = Utils.findRequiredView(source, R.id.symptom_item_root, "method 'onSymptomClicked'");
    symptomItemLayoutView = view;
    // Debounced, so a repeat click that arrives before the previous one is released is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSymptomClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ItemSymptomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.checkBox = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    symptomItemLayoutView.setOnClickListener(null);
    symptomItemLayoutView = null;
  }
}
