package com.garbevo.server_api.groups.invite;

/**
 * An invitation to a group; only its nested group type is used, by the invitation responses.
 */
public class Invitation {

    /**
     * The group an invitation points at; the app reads none of its fields.
     */
    public static class InvitedGroup {
    }
}
