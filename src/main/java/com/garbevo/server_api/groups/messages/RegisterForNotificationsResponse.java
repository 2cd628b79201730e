package com.garbevo.server_api.groups.messages;

/**
 * Holds an id and a status string, both package-private, with no accessors.
 */
public class RegisterForNotificationsResponse {
    String id;
    String status;
}
