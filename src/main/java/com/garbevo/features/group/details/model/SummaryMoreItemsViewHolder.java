/*
 * Row that offers more summary items. A tap on its text, attached in the binding class, asks the
 * listener for more items, passing the item and its adapter position.
 */
package com.garbevo.features.group.details.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garbevo.R;

public class SummaryMoreItemsViewHolder extends FeedItemViewHolder {
  @BindView(R.id.summary_more_items)
  TextView more;

  SummaryMoreItemsViewHolder(View itemView) {
    super(itemView);
  }

  @OnClick(R.id.summary_more_items)
  public void onClickMore() {
    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
      listener.onMoreItems(item, getAdapterPosition());
  }
}
