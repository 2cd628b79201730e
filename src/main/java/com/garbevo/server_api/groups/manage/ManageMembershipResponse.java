/*
 * Pairs a member record with the request payload that produced it, so both come back together.
 */
package com.garbevo.server_api.groups.manage;

public class ManageMembershipResponse {
    private GroupMemberResponse membership;
    private ManageMembershipRequest payload;

    public ManageMembershipRequest getPayload() {
        return payload;
    }

    public void setPayload(ManageMembershipRequest payload) {
        this.payload = payload;
    }

    /**
     * The accessor names say "member", but they read and write the field named membership.
     */
    public GroupMemberResponse getMember() {
        return membership;
    }

    public void setMember(GroupMemberResponse member) {
        this.membership = member;
    }
}
