/*
 * Pairs a profile id with a group member id. Both fields are package-private, so classes in this
 * package can reach them without the accessors.
 */
package com.garbevo.server_api.groups.manage;

import java.util.UUID;

public class GroupMembershipIdentifier {
    UUID profileId;
    UUID groupMemberId;

    public UUID getProfileId() {
        return profileId;
    }

    public void setProfileId(UUID profileId) {
        this.profileId = profileId;
    }

    public UUID getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(UUID groupMemberId) {
        this.groupMemberId = groupMemberId;
    }
}
