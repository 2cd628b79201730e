/*
 * A write-only event body: the caller sets each field and nothing here reads them back, so the
 * values leave only through serialization.
 */
package com.garbevo.server_api.master_events;

import java.util.Map;

/**
 * Body of one master analytics event: what happened, on which device, for which profile (its
 * server id), where and when (server time format), with free-form parameters.
 */
public class MasterEventBin {
    private String event;
    private String deviceId;
    private String profileId;
    /**
     * Boxed, so an event without a location can keep null here instead of 0.0, which would be a
     * real coordinate.
     */
    private Double latitude;
    private Double longitude;
    private String userTimestamp;
    /**
     * The values are untyped, so each one is serialized by its runtime type.
     */
    private Map<String, Object> parameters;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setUserTimestamp(String userTimestamp) {
        this.userTimestamp = userTimestamp;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }
}
