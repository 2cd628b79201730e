/*
 * Describes one member's profile within a group. It carries the group id, a nested profile data
 * object, the ids of the member's roles as strings, and the profile id. Each field is bound to a
 * JSON key with Gson's SerializedName.
 */
package com.garbevo.server_api.groups.manage;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class GroupMembershipProfile {
    /**
     * The JSON keys match the field names. Because they are pinned explicitly, renaming a Java
     * field leaves the wire format unchanged.
     */
    @SerializedName("groupId")
    private UUID groupId;
    @SerializedName("profile")
    private GroupMembershipProfileData profile;
    @SerializedName("roleIds")
    private List<String> roleIds;
    @SerializedName("profileId")
    private UUID profileId;

    public UUID getGroupId() {
        return groupId;
    }

    public void setGroupId(UUID groupId) {
        this.groupId = groupId;
    }

    public GroupMembershipProfileData getProfile() {
        return profile;
    }

    public void setProfile(GroupMembershipProfileData profile) {
        this.profile = profile;
    }

    public List<String> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<String> roleIds) {
        this.roleIds = roleIds;
    }

    public UUID getProfileId() {
        return profileId;
    }

    public void setProfileId(UUID profileId) {
        this.profileId = profileId;
    }
}
