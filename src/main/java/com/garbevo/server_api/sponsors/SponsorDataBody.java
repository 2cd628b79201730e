/*
 * A write-only request body for the sponsor lookup, filled through setters.
 */
package com.garbevo.server_api.sponsors;

import java.util.UUID;

/**
 * Body of the sponsor lookup: the device and its last known location.
 */
public class SponsorDataBody {
    private UUID deviceId;
    /**
     * Primitive doubles: an unset location is 0.0, 0.0 rather than absent.
     */
    private double latitude;
    private double longitude;

    public void setDeviceId(UUID deviceId) {
        this.deviceId = deviceId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
