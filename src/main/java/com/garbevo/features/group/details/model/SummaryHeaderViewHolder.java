/*
 * Shows a summary header: the title from the item's SummaryData and, when a member count is
 * present, a pluralized member-count line. A null count hides that line.
 */
package com.garbevo.features.group.details.model;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garbevo.R;
import com.garbevo.server_api.groups.feed.SummaryData;

public class SummaryHeaderViewHolder extends FeedItemViewHolder {
  @BindView(R.id.summary_title)
  TextView title;
  @BindView(R.id.summary_member_count)
  TextView memberCount;

  SummaryHeaderViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  void bind(Item item) {
    super.bind(item);
    SummaryData summaryData = item.dataItem.getSummaryData();
    title.setText(summaryData.getTitle());

    memberCount.setVisibility(summaryData.getMembersCount() != null ? View.VISIBLE : View.GONE);

    if (summaryData.getMembersCount() != null) {
      // The count is passed twice: once to choose the plural form and once as the format argument.
      // In English, 1 selects the "one" form and 5 the "other" form, each with the number filled
      // in.
      String membersOrDaysCount = context.getResources().getQuantityString(
          R.plurals.group_feed_summary_member_count, summaryData.getMembersCount(), summaryData.getMembersCount());
      memberCount.setText(membersOrDaysCount);
    }
  }
}
