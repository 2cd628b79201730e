/*
 * Wrapper whose single invitation field holds the created invitation; the getter and setter only
 * pass it through.
 */
package com.garbevo.server_api.groups.invite;

public class CreatedInvitationResponse {
    CreateResponseInvitation invitation;

    public CreateResponseInvitation getInvitation() {
        return invitation;
    }

    public void setInvitation(final CreateResponseInvitation invitation) {
        this.invitation = invitation;
    }

}
