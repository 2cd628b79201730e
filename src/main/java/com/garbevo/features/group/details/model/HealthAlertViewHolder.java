/*
 * Renders a health alert feed row. The issue becomes readable text from a diagnosis lookup, else a
 * symptom name, else the capitalized raw string. It is then formatted into a sentence with the
 * count, children and days phrases. Those three phrases are found in the sentence and given a
 * medium font and a near-black color, and the listener is told the alert was shown.
 */
package com.garbevo.features.group.details.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garbevo.R;
import com.garbevo.features.illness_history.new_event.user_diagnoses.UserDiagnosis;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.server_api.groups.feed.AlertData;
import com.garbevo.server_api.groups.feed.AlertDataItem;
import com.garbevo.utils.GarbevoTextUtils;
import com.garbevo.utils.UIStyler;
import com.garbevo.widget.TypefaceSpan;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class HealthAlertViewHolder extends FeedItemViewHolder {

    @BindView(R.id.health_alert_title)
    TextView title;

    @BindView(R.id.health_alert_text)
    TextView text;

    /**
     * Caches the last diagnosis looked up, so binding the same issue again skips the lookup; bind
     * shadows it with a local of the same name.
     */
    UserDiagnosis diagnosis;

    HealthAlertViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(Item item) {
        super.bind(item);
        AlertData alertData = item.getAlertData();
        AlertDataItem alertDataItem = item.getAlertDataItem();
        // A missing AlertData gives an empty title instead of failing.
        title.setText(alertData != null ? alertData.getAlertTitle() : "");

        UserDiagnosis diagnosis = getDiagnosisById(alertDataItem.getIssue());
        Symptom symptom = Symptom.fromServerName(alertDataItem.getIssue());

        String alertIssueText;

        if (diagnosis != null) {
            alertIssueText = diagnosis.getDescription();
        } else if (symptom != null) {
            alertIssueText = symptom.getDisplayName();
        } else {
            alertIssueText = GarbevoTextUtils.capitalize(alertDataItem.getIssue());
        }

        int color = context.getResources().getColor(R.color.text_almost_black);
        // A null count is shown as 0 in countText.
        String countText = String.valueOf(ObjectUtils.defaultIfNull(alertDataItem.getCount(), 0));
        // The number is passed twice: once to choose the plural form and once as the format
        // argument.
        String daysText = context.getResources().getQuantityString(R.plurals.group_feed_summary_day_plural, alertDataItem.getDays(), alertDataItem.getDays());
        String childrenText = context.getResources().getQuantityString(R.plurals.group_feed_summary_kid_plural, alertDataItem.getCount(), alertDataItem.getCount());
        String resultString = context.getString(R.string.group_feed_health_alert_text, countText, childrenText, alertIssueText, daysText);
        SpannableString styledResults = new SpannableString(resultString);

        // Each search starts where the previous phrase began, so the phrases are found in the
        // order count, issue, days; with a count of 3, "3" is found first and the issue search
        // skips everything before it.
        int startCountIndex = resultString.indexOf(countText, 0);
        styledResults.setSpan(new TypefaceSpan(UIStyler.getFontForTag("RB-M")), startCountIndex, startCountIndex + countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledResults.setSpan(new ForegroundColorSpan(color), startCountIndex, startCountIndex + countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startSymptomIndex = resultString.indexOf(alertIssueText, startCountIndex);
        styledResults.setSpan(new TypefaceSpan(UIStyler.getFontForTag("RB-M")), startSymptomIndex, startSymptomIndex + alertIssueText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledResults.setSpan(new ForegroundColorSpan(color), startSymptomIndex, startSymptomIndex + alertIssueText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startTimeIndex = resultString.indexOf(daysText, startSymptomIndex);
        styledResults.setSpan(new TypefaceSpan(UIStyler.getFontForTag("RB-M")), startTimeIndex, startTimeIndex + daysText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledResults.setSpan(new ForegroundColorSpan(color), startTimeIndex, startTimeIndex + daysText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setText(styledResults);

        sendAnalytics(item);
    }

    /**
     * The attributes are cleared after notifying, so later binds of the same item skip the
     * listener and each item is reported once.
     */
    private void sendAnalytics(Item item) {
        if (item.getAnalyticsAttributes() != null) {
            listener.onAlertsPresented(item);
            item.setAnalyticAttributes(null);
        }
    }

    /**
     * A new lookup runs only when issue is non-null and differs, ignoring case, from the cached
     * diagnosis identifier; otherwise the cached value, possibly null, is returned.
     */
    private UserDiagnosis getDiagnosisById(String issue) {
        if (issue != null && (diagnosis == null || !StringUtils.equalsIgnoreCase(diagnosis.getIdentifier(), issue))) {
            diagnosis = UserDiagnosis.getDiagnosisById(issue);
        }
        return diagnosis;
    }
}
