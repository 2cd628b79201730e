/*
 * Payload of SUMMARY feed entries: a title, member totals over a window of days, and lists of
 * illnesses, symptoms and health check-in strings.
 */
package com.garbevo.server_api.groups.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SummaryData {
    @SerializedName("title")
    private String title;

    /**
     * The counts are boxed Integers so a missing key stays null instead of reading as zero.
     */
    @SerializedName("members_count")
    private Integer membersCount;

    @SerializedName("members_sick")
    private Integer membersSick;

    @SerializedName("window_days")
    private Integer windowDays;

    @SerializedName("illnesses")
    private List<SummaryDataItem> illnesses;

    @SerializedName("symptoms")
    private List<SummaryDataItem> symptoms;

    /**
     * The Java field is named healthChecking while the JSON key is health_checkin, and the getter
     * follows the Java spelling.
     */
    @SerializedName("health_checkin")
    private List<String> healthChecking;


    public String getTitle() {
        return title;
    }

    public Integer getMembersCount() {
        return membersCount;
    }

    public Integer getMembersSick() {
        return membersSick;
    }

    public Integer getWindowDays() {
        return windowDays;
    }

    public List<SummaryDataItem> getIllnesses() {
        return illnesses;
    }

    public List<SummaryDataItem> getSymptoms() {
        return symptoms;
    }

    public List<String> getHealthChecking() {
        return healthChecking;
    }
}
