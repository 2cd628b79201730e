/*
 * Grant state carried in AccessPermissionsResponse.permission: GRANTED or REVOKED.
 */
package com.garbevo.server_api.contacts;

public enum Permission {
    GRANTED,
    REVOKED
}
