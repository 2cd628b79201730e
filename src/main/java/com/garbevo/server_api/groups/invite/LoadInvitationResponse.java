package com.garbevo.server_api.groups.invite;

/**
 * A loaded invitation; no caller reads its fields.
 */
public class LoadInvitationResponse {
}
