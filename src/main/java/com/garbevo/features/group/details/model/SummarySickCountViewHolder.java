/*
 * Shows how many group members are sick and over how many days, both taken from the item's
 * SummaryData. A null value for either is shown as 0.
 */
package com.garbevo.features.group.details.model;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garbevo.R;
import com.garbevo.server_api.groups.feed.SummaryData;

import org.apache.commons.lang.ObjectUtils;

public class SummarySickCountViewHolder extends FeedItemViewHolder {
  @BindView(R.id.summary_text_count)
  TextView summaryTextCount;
  @BindView(R.id.summary_text_window)
  TextView summaryTextWindow;

  SummarySickCountViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  void bind(Item item) {
    super.bind(item);
    SummaryData summaryData = item.dataItem.getSummaryData();
    int count = (Integer) ObjectUtils.defaultIfNull(summaryData.getMembersSick(), 0);
    // count chooses the plural form and also fills the format argument; for example, 3 sick
    // members selects the plural string with 3 filled in.
    String textCountWithSuffix = context.getResources().getQuantityString(
        R.plurals.group_feed_summary_text_count, count, count);
    summaryTextCount.setText(textCountWithSuffix);
    summaryTextWindow.setText(getString(R.string.group_feed_summary_text_window, ObjectUtils.defaultIfNull(summaryData.getWindowDays(), 0)));
  }
}
