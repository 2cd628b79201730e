/*
 * Shows one illness line of a group summary: the diagnosis description and icon found from the
 * item's issue id, plus the reported count. The diagnosis field keeps the last lookup, so binding
 * rows with the same issue id in a row skips UserDiagnosis.getDiagnosisById.
 */
package com.garbevo.features.group.details.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garbevo.R;
import com.garbevo.features.illness_history.new_event.user_diagnoses.UserDiagnosis;
import com.garbevo.server_api.groups.feed.SummaryDataItem;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class SummaryIllnessViewHolder extends FeedItemViewHolder {
  @BindView(R.id.summary_illness_icon)
  ImageView icon;
  @BindView(R.id.summary_illness_count)
  TextView count;
  @BindView(R.id.summary_illness_name)
  TextView name;

  UserDiagnosis diagnosis;

  SummaryIllnessViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  void bind(Item item) {
    super.bind(item);
    SummaryDataItem summaryDataItem = item.getSummaryDataItem();
    UserDiagnosis diagnosis = getDiagnosisById(summaryDataItem.getIssue());

    // An unknown or null issue gives blank text and no icon, so a recycled row shows nothing left
    // over from the previous item.
    if (diagnosis != null)
      name.setText(diagnosis.getDescription());
    else
      name.setText("");
    // A null count is shown as 0.
    count.setText(getString(R.string.group_feed_summary_illness_count, ObjectUtils.defaultIfNull(summaryDataItem.getCount(), 0)));
    if (diagnosis != null)
      icon.setImageResource(diagnosis.getIconId());
    else
      icon.setImageDrawable(null);
    // The icon is set to its selected state on every bind, whether or not a diagnosis was found.
    icon.setSelected(true);
  }

  private UserDiagnosis getDiagnosisById(String diagnosisId) {
    // Look up again only when the id differs, ignoring case. A null id clears the cached
    // diagnosis.
    if (diagnosisId == null)
      diagnosis = null;
    else if (diagnosis == null || !StringUtils.equalsIgnoreCase(diagnosis.getIdentifier(), diagnosisId))
      diagnosis = UserDiagnosis.getDiagnosisById(diagnosisId);
    return diagnosis;
  }

}
