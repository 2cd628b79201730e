/*
 * Mutable holder tying a local profile to a group membership, program name and role ids, plus a
 * sync state and sync timestamp; each field is read and written only through its plain getter and
 * setter, with no checks.
 */
package com.garbevo.data.entries;

import java.util.List;
import java.util.UUID;

public class GroupSubscription {
    /**
     * Primitive long, so it reads 0 until setLocalProfileId is called.
     */
    private long localProfileId;
    private UUID membershipId;
    private UUID groupId;
    private SyncState syncState;
    private long syncTimestamp;
    private String programName;
    /**
     * Stays null until setRoleIds is called; the getter hands back the same list instance, so
     * changes a caller makes to it show up here.
     */
    private List<String> roleIds;

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public UUID getGroupId() {
        return groupId;
    }

    public void setGroupId(UUID id) {
        groupId = id;
    }

    public long getLocalProfileId() {
        return localProfileId;
    }

    public void setLocalProfileId(long localProfileId) {
        this.localProfileId = localProfileId;
    }

    public UUID getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(UUID membershipId) {
        this.membershipId = membershipId;
    }

    public SyncState getSyncState() {
        return syncState;
    }

    public void setSyncState(SyncState syncState) {
        this.syncState = syncState;
    }

    public long getSyncTimestamp() {
        return syncTimestamp;
    }

    public void setSyncTimestamp(long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    public List<String> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<String> roleIds) {
        this.roleIds = roleIds;
    }
}
