package com.garbevo.server_api.groups.invite;

/**
 * Body of the (deprecated) create-invitation call; no caller builds one.
 */
public class CreateInvitationRequest {
}
