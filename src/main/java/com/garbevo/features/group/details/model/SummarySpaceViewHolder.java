/*
 * Spacer row that gives its space view the item's height.
 */
package com.garbevo.features.group.details.model;

import android.view.View;

import butterknife.BindView;

import com.garbevo.R;

public class SummarySpaceViewHolder extends FeedItemViewHolder {
  @BindView(R.id.summary_space)
  View space;

  SummarySpaceViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  void bind(Item item) {
    super.bind(item);
    // Requests layout only when the height changes, so a recycled row that already has the right
    // size skips a layout pass.
    if (space.getLayoutParams().height != item.getHeight()) {
      space.getLayoutParams().height = item.getHeight();
      space.requestLayout();
    }
  }
}
