/*
 * Invitation as returned after creation: inviter id, creation time, link, invited group and
 * message. No field has a SerializedName key, so the JSON names must match the Java field names
 * unless the Gson instance sets a naming policy.
 */
package com.garbevo.server_api.groups.invite;

import java.util.UUID;

public class CreateResponseInvitation {
    /**
     * Typed as UUID, so the JSON value must be something the configured Gson can turn into one.
     */
    private UUID invitorId;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    private String createdAt;
    private String inviteLink;
    private Invitation.InvitedGroup group;
    private String inviteMessage;

    public UUID getInvitorId() {
        return invitorId;
    }

    public void setInvitorId(final UUID invitorId) {
        this.invitorId = invitorId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public void setInviteLink(final String inviteLink) {
        this.inviteLink = inviteLink;
    }

    public Invitation.InvitedGroup getGroup() {
        return group;
    }

    public void setGroup(final Invitation.InvitedGroup group) {
        this.group = group;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public void setInviteMessage(String inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

}
