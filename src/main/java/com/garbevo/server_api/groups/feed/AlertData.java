/*
 * Gson-mapped alert block pairing a title with its list of issue items, read from the alert_title
 * and alert_issues keys.
 */
package com.garbevo.server_api.groups.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertData {
    @SerializedName("alert_title")
    private String alertTitle;

    @SerializedName("alert_issues")
    private List<AlertDataItem> alertIssues;

    public String getAlertTitle() {
        return alertTitle;
    }

    public List<AlertDataItem> getAlertIssues() {
        return alertIssues;
    }
}
