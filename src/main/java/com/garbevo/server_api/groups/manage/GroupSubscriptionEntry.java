/*
 * A read-only record of one membership, filled only by deserialization; roles holds whole Role
 * objects and is null when the response leaves it out.
 */
package com.garbevo.server_api.groups.manage;

import com.garbevo.server_api.groups.join.Role;

import java.util.List;

/**
 * One membership of this device in a group: the server ids of the membership and its profile,
 * and the roles the profile holds there.
 */
public class GroupSubscriptionEntry {
    private String membershipId;
    private String profileId;
    private List<Role> roles;

    public String getMembershipId() {
        return membershipId;
    }

    public String getProfileId() {
        return profileId;
    }

    public List<Role> getRoles() {
        return roles;
    }
}
