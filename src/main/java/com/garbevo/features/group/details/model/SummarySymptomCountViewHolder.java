/*
 * Shows one symptom with its name and a bar whose width follows its count relative to the item's
 * maximum symptom count. bind chooses the display name and then sizes the bar from the measured
 * width of the background view. When that view has not been measured yet, setProgress posts
 * setProgressTask, which retries with whatever item the holder has at that moment.
 */
package com.garbevo.features.group.details.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garbevo.R;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.server_api.groups.feed.SummaryDataItem;
import com.garbevo.utils.GarbevoTextUtils;

class SummarySymptomCountViewHolder extends FeedItemViewHolder {
    @BindView(R.id.summary_symptom_name)
    TextView symptomNameView;

    @BindView(R.id.summary_symptom_count_background)
    View symptomCountBackground;

    @BindView(R.id.summary_symptom_count)
    TextView symptomCount;

    private Runnable setProgressTask;

    SummarySymptomCountViewHolder(View itemView) {
        super(itemView);
        // Reads the item field when it runs rather than capturing it, so a retry after a rebind
        // draws the newest item.
        setProgressTask = () -> {
            if (item != null) {
                setProgress(item.getSummaryDataItem().getCount(), item.maxSymptomCount);
            }
        };
    }

    @Override
    void bind(Item item) {
        super.bind(item);
        SummaryDataItem summaryDataItem = item.getSummaryDataItem();

        // The capitalized server name is the fallback when fromServerName finds no Symptom.
        String name = GarbevoTextUtils.capitalize(summaryDataItem.getIssue());
        Symptom symptom = Symptom.fromServerName(summaryDataItem.getIssue());

        if (symptom != null) {
            name = symptom.getDisplayName();
        }

        symptomNameView.setText(name);
        setProgress(summaryDataItem.getCount(), item.maxSymptomCount);
    }

    // Retries shortly when the background has not been measured yet
    private void setProgress(int count, float maxCount) {
        if (symptomCountBackground.getMeasuredWidth() != 0) {
            // Example: count 3, max 12 and a 200 px background give 50 px; it is applied as a
            // minimum width, so the number text can still widen the bar if it needs more room.
            float progressWidth = ((float) count / maxCount) * symptomCountBackground.getMeasuredWidth();
            symptomCount.setMinWidth(Math.round(progressWidth));
            symptomCount.setText(String.valueOf(count));
            symptomCount.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            symptomCount.requestLayout();
        } else {
            // Removing before posting keeps at most one pending retry per row.
            itemView.removeCallbacks(setProgressTask);
            itemView.postDelayed(setProgressTask, 10);
        }
    }
}
