/*
 * Reply wrapping one InvitedGroup in a package-private field with no accessors.
 */
package com.garbevo.server_api.groups.invite;

public class AcknowledgeResponse {
    Invitation.InvitedGroup group;
}
