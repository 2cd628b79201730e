/*
 * Separator row: on each bind, the container gets the item's margin as equal left and right
 * padding, with zero top and bottom padding.
 */
package com.garbevo.features.group.details.model;

import android.view.View;

import butterknife.BindView;

import com.garbevo.R;

public class SummarySeparatorViewHolder extends FeedItemViewHolder {
  @BindView(R.id.separator_container)
  View container;

  SummarySeparatorViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  void bind(Item item) {
    super.bind(item);
    container.setPadding(item.getMargin(), 0, item.getMargin(), 0);
  }
}
