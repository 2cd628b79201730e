/*
 * Fills the fever card holder's four text views from the fever layout after the base binding has
 * attached the timeline lines. The adapter's fever branch in onBindViewHolder writes into these
 * views. unbind clears them before handing off to the base class.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garbevo.R;

public class IllnessHistoryAdapter$FeverCardHolder_ViewBinding extends IllnessHistoryAdapter$BaseCardHolder_ViewBinding {
  private IllnessHistoryAdapter.FeverCardHolder target;

  @UiThread
  public IllnessHistoryAdapter$FeverCardHolder_ViewBinding(IllnessHistoryAdapter.FeverCardHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // All four lookups are required, so the fever layout must contain every id or inflating a
    // fever card fails.
    target.temperature = Utils.findRequiredViewAsType(source, R.id.item_illness_history_fever_card__temperature, "field 'temperature'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.item_illness_history_fever_card__timestamp, "field 'timestamp'", TextView.class);
    target.guidanceText = Utils.findRequiredViewAsType(source, R.id.item_illness_history_fever_card__guidance_text, "field 'guidanceText'", TextView.class);
    target.readingType = Utils.findRequiredViewAsType(source, R.id.item_illness_history_fever_card__reading_type, "field 'readingType'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local before nulling it lets the check reject a second unbind while
    // the clearing below still works on the holder.
    IllnessHistoryAdapter.FeverCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temperature = null;
    target.timestamp = null;
    target.guidanceText = null;
    target.readingType = null;

    super.unbind();
  }
}
