/*
 * Wraps a single memberships object under one JSON key.
 */
package com.garbevo.server_api.groups.manage;

import com.google.gson.annotations.SerializedName;

public class GroupMembershipsResponse {
    /**
     * The JSON key is the singular "membership", while the field is plural. Renaming the field
     * does not change the key.
     */
    @SerializedName("membership")
    private GroupMemberships memberships;

    public GroupMemberships getMemberships() {
        return memberships;
    }

    public void setMemberships(GroupMemberships memberships) {
        this.memberships = memberships;
    }
}
