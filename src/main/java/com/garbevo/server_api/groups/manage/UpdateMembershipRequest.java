/*
 * Carries a membership id and the new list of role ids to give that membership.
 */
package com.garbevo.server_api.groups.manage;

import java.util.List;
import java.util.UUID;

public class UpdateMembershipRequest {
    private UUID membershipId;
    private List<String> roleIds;

    /**
     * Stores both arguments as passed, with no null check. The list is kept by reference, so later
     * changes to the caller's list show through.
     */
    public UpdateMembershipRequest(UUID membershipId, List<String> roleIds) {
        this.membershipId = membershipId;
        this.roleIds = roleIds;
    }

    public UUID getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(UUID membershipId) {
        this.membershipId = membershipId;
    }

    public List<String> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<String> roleIds) {
        this.roleIds = roleIds;
    }
}
