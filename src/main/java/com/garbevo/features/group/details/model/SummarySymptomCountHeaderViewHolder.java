/*
 * Header row for symptom counts that adds no views or binding of its own to FeedItemViewHolder.
 */
package com.garbevo.features.group.details.model;

import android.view.View;

public class SummarySymptomCountHeaderViewHolder extends FeedItemViewHolder {
  SummarySymptomCountHeaderViewHolder(View itemView) {
    super(itemView);
  }
}
