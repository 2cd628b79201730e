/*
 * Describes one member of a group. It holds the group, device and profile ids, a joined or left
 * status, and a separate identifier that is exposed as the membership id.
 */
package com.garbevo.server_api.groups.manage;

import java.util.UUID;

public class GroupMemberResponse {
    private UUID groupId;
    private UUID deviceId;
    private UUID profileId;
    private GroupMemberStatus status;
    private UUID identifier;

    public UUID getGroupId() {
        return groupId;
    }

    public void setGroupId(UUID groupId) {
        this.groupId = groupId;
    }

    public UUID getProfileId() {
        return profileId;
    }

    public void setProfileId(UUID profileId) {
        this.profileId = profileId;
    }

    public UUID getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(UUID deviceId) {
        this.deviceId = deviceId;
    }

    public GroupMemberStatus getStatus() {
        return status;
    }

    public void setStatus(GroupMemberStatus status) {
        this.status = status;
    }

    /**
     * No method in this class assigns identifier. It returns null unless the field is filled
     * outside these methods, for example during deserialization.
     */
    public UUID getMembershipId() {
        return this.identifier;
    }
}
