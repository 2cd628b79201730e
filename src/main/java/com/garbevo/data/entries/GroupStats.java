/*
 * Mutable model of one group's stats: fromGroupStatsResponse copies the server response into a new
 * instance, and the caller then sets groupId, and id if needed, through the setters. The accessors
 * only read and write fields, so nothing here ties reportedCount to threshold or checks that
 * status agrees with them.
 */
package com.garbevo.data.entries;

import com.garbevo.server_api.groups.stats.GroupHealthStatus;
import com.garbevo.server_api.groups.stats.GroupStatsResponse;
import com.garbevo.server_api.groups.stats.GroupSymptomsList;

import java.util.UUID;

/**
 * Health counts of one group as the app keeps them: members, reports against the threshold, the
 * resulting status and the most common symptoms.
 */
public class GroupStats {
    /**
     * Primitive, so it reads 0 until setId runs; the factory never sets it.
     */
    private long id;
    private UUID groupId;
    private int membersCount;
    private int threshold;
    private int reportedCount;
    private GroupHealthStatus status;
    private GroupSymptomsList commonSymptoms;

    /**
     * The response carries no group id; callers set it.
     */
    public static GroupStats fromGroupStatsResponse(GroupStatsResponse response) {
        GroupStats stats = new GroupStats();
        // The response's names differ from the model's: members goes to membersCount, reports to
        // reportedCount, and symptoms to commonSymptoms.
        stats.setMembersCount(response.getMembers());
        stats.setThreshold(response.getThreshold());
        stats.setReportedCount(response.getReports());
        stats.setStatus(response.getStatus());
        stats.setCommonSymptoms(response.getSymptoms());
        return stats;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UUID getGroupId() {
        return groupId;
    }

    public void setGroupId(UUID groupId) {
        this.groupId = groupId;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getReportedCount() {
        return reportedCount;
    }

    public void setReportedCount(int reportedCount) {
        this.reportedCount = reportedCount;
    }

    public GroupHealthStatus getStatus() {
        return status;
    }

    public void setStatus(GroupHealthStatus status) {
        this.status = status;
    }

    public GroupSymptomsList getCommonSymptoms() {
        return commonSymptoms;
    }

    public void setCommonSymptoms(GroupSymptomsList commonSymptoms) {
        this.commonSymptoms = commonSymptoms;
    }
}
