/*
 * Result of AccountsApi.getAccessPermissions: for one device, whether an access kind, LOGIN or
 * GROUPS, is GRANTED or REVOKED.
 */
package com.garbevo.server_api.contacts;

import java.util.UUID;

public class AccessPermissionsResponse {
    private UUID deviceId;
    /**
     * Like the other fields, this stays null until it is set or filled from a response.
     */
    private Permission permission;
    private AccessPermissionType access;

    public UUID getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(UUID deviceId) {
        this.deviceId = deviceId;
    }

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public AccessPermissionType getAccess() {
        return access;
    }
}
