/*
 * Access kinds, sent as the access query and carried in permission responses.
 */
package com.garbevo.server_api.contacts;

public enum AccessPermissionType {
    LOGIN,
    GROUPS
}
