/*
 * Data holder for group statistics: report, member and threshold counts, a symptom list and a
 * health status. Threshold and reports have getters only.
 */
package com.garbevo.server_api.groups.stats;

import com.google.gson.annotations.SerializedName;

public class GroupStatsResponse {
    /**
     * Gson fills this field from the JSON key episodes, not reports.
     */
    @SerializedName("episodes")
    private int reports;
    private int members;
    private int threshold;
    private GroupSymptomsList symptoms;
    private GroupHealthStatus status;

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getReports() {
        return reports;
    }

    public GroupHealthStatus getStatus() {
        return status;
    }

    public void setStatus(GroupHealthStatus status) {
        this.status = status;
    }

    public GroupSymptomsList getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(GroupSymptomsList symptoms) {
        this.symptoms = symptoms;
    }
}
