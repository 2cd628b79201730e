/*
 * Issue name and count pair used for both the illness and symptom lists of SummaryData; count may
 * be null.
 */
package com.garbevo.server_api.groups.feed;

import com.google.gson.annotations.SerializedName;

public class SummaryDataItem {
    @SerializedName("issue")
    private String issue;

    @SerializedName("count")
    private Integer count;

    public String getIssue() {
        return issue;
    }

    public Integer getCount() {
        return count;
    }
}
