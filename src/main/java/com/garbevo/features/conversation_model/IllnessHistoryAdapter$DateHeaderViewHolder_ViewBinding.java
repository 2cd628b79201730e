/*
 * Binds a date header holder's text view and top background view after the base binding has
 * attached the timeline lines. The adapter uses the same holder for both the first and the
 * ordinary date header layouts, so both layouts must contain these two ids or holder creation
 * fails.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garbevo.R;

public class IllnessHistoryAdapter$DateHeaderViewHolder_ViewBinding extends IllnessHistoryAdapter$BaseCardHolder_ViewBinding {
  private IllnessHistoryAdapter.DateHeaderViewHolder target;

  @UiThread
  public IllnessHistoryAdapter$DateHeaderViewHolder_ViewBinding(
      IllnessHistoryAdapter.DateHeaderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.item_illness_history_date_header_card__text, "field 'date'", TextView.class);
    // A plain View is enough here because the adapter only toggles its visibility.
    target.topBg = Utils.findRequiredView(source, R.id.item_illness_history_date_header_card__top_bg, "field 'topBg'");
  }

  @Override
  public void unbind() {
    IllnessHistoryAdapter.DateHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.topBg = null;

    // The base class keeps its own target reference and clears the line fields itself, so it runs
    // as the last step of unbind.
    super.unbind();
  }
}
