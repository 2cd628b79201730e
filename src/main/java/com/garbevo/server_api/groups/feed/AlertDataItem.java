/*
 * One alert issue as Gson reads it: issue text plus count and days, which are boxed so missing
 * keys stay null.
 */
package com.garbevo.server_api.groups.feed;

import com.google.gson.annotations.SerializedName;

public class AlertDataItem {

    @SerializedName("issue")
    private String issue;

    @SerializedName("count")
    private Integer count;

    @SerializedName("days")
    private Integer days;

    public String getIssue() {
        return issue;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getDays() {
        return days;
    }
}
