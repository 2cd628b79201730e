/*
 * A write-only request body: the caller fills device, profile and status through setters, and with
 * no getters the values are read only by serializing the object.
 */
package com.garbevo.server_api.groups.feed;

import java.util.UUID;

/**
 * Body of the health check-in call: which profile of which device chose which data capture
 * status (a GroupDataCaptureStatus name).
 */
public class DataCaptureRequest {
    private UUID deviceId;
    private UUID profileId;
    private String status;

    public void setDeviceId(UUID deviceId) {
        this.deviceId = deviceId;
    }

    public void setProfileId(UUID profileId) {
        this.profileId = profileId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
