/*
 * Describes one analytics event and the builder that assembles, stores and queues it for sync.
 * Builder injects its context, location source and data store, then fills in the timestamp, the
 * SEND sync state, device and app parameters and the last known location before any caller setter
 * runs. Callers chain setters, then call build() to resolve the profile and device id, or send()
 * to also persist the event and start the master-events sync service. The builder mutates one
 * MasterEvent, so every build() on it returns that same object.
 */
package com.garbevo.data.entries;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garbevo.analytics.sdk.generated.SensorModel;
import com.garbevo.analytics.sdk.generated.SensorType;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.MasterEventsDataStore;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.thermometer.ThermometerExtensionsKt;
import com.garbevo.services.GarbevoService;
import com.garbevo.utils.Installation;
import com.garbevo.utils.GarbevoThermometerType;
import com.garbevo.utils.LocationKeeper;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MasterEvent {
    private long id;
    private String event;
    private String deviceId;
    private String serverId;
    /**
     * Boxed so it stays null when no usable location was given; see Builder.location.
     */
    private Double latitude;
    private Double longitude;
    private long userTimestamp;
    /**
     * build() swaps this value for the last visited profile id, so any caller-set id other than -3
     * is kept.
     */
    private long profileId = -3; // Sentinel for a profile not yet set
    /**
     * Created lazily by Builder.put or putAll; a MasterEvent made without the builder keeps it
     * null.
     */
    private Map<String, Object> parameters;
    private SyncState syncState;
    private long syncTimestamp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public long getUserTimestamp() {
        return userTimestamp;
    }

    public void setUserTimestamp(long userTimestamp) {
        this.userTimestamp = userTimestamp;
    }

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public SyncState getSyncState() {
        return syncState;
    }

    public void setSyncState(SyncState syncState) {
        this.syncState = syncState;
    }

    public long getSyncTimestamp() {
        return syncTimestamp;
    }

    public void setSyncTimestamp(long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public static class Builder {
        @Inject
        Context context;
        @Inject
        LocationKeeper locationKeeper;
        @Inject
        MasterEventsDataStore eventsDataStore;

        MasterEvent masterEvent;

        /**
         * Injection must come first: the last line reads locationKeeper, which is null until
         * graph().inject fills it.
         */
        public Builder() {
            GarbevoApplication.getInstance().graph().inject(this);
            masterEvent = new MasterEvent();
            // The timestamp marks when the builder was created, not when build() or send() runs.
            masterEvent.userTimestamp = System.currentTimeMillis();
            masterEvent.syncState = SyncState.SEND;
            osVersion("SDK " + Build.VERSION.SDK_INT);
            // These defaults go in before any caller call, so a later put with the same key
            // replaces them in the HashMap.
            put("phone_model", Build.MANUFACTURER + " " + Build.MODEL);
            put("operating_system", "Android");
            put("app_version", "10.1.0");
            location(locationKeeper.getLastLocation());
        }

        /**
         * Creates the map on first use; a repeated key overwrites the earlier value, and null
         * values are stored as given.
         */
        public Builder put(String key, Object value) {
            if (masterEvent.parameters == null) {
                masterEvent.parameters = new HashMap<>();
            }
            masterEvent.parameters.put(key, value);
            return this;
        }

        public Builder putAll(Map<String, String> params) {
            if (masterEvent.parameters == null) {
                masterEvent.parameters = new HashMap<>();
            }
            masterEvent.parameters.putAll(params);
            return this;
        }

        public Builder event(String event) {
            masterEvent.event = event;
            return this;
        }

        public Builder deviceId(String deviceId) {
            masterEvent.deviceId = deviceId;
            return this;
        }

        public Builder profileId(long profileId) {
            masterEvent.profileId = profileId;
            return this;
        }

        public Builder location(Location location) {
            // Rejects null and the exact point (0.0, 0.0), leaving both fields unchanged; a point
            // with only one zero coordinate, such as (0.0, 12.5), is still stored. A later call
            // with a usable location replaces the one set by the constructor.
            if (location != null && (location.getLatitude() != 0.0 || location.getLongitude() != 0.0)) {
                masterEvent.latitude = location.getLatitude();
                masterEvent.longitude = location.getLongitude();
            }
            return this;
        }

        public Builder syncState(SyncState state) {
            masterEvent.syncState = state;
            return this;
        }

        public Builder sensorType(@NonNull SensorType type) {
            return put("sensor_type", type.name());
        }

        /**
         * Writes both keys; sensor_type is derived from the model, so it replaces any value set
         * earlier through sensorType.
         */
        private Builder thermometerType(@NonNull SensorModel type) {
            put("sensor_type", ThermometerExtensionsKt.sensorType(type).name());
            return put("sensor_model", type.name());
        }

        public Builder thermometerType(@Nullable DeviceType deviceType) {
            // A null device type adds nothing.
            if (deviceType != null) {
                SensorModel type = ThermometerExtensionsKt.sensorModel(deviceType);
                return thermometerType(type);
            }
            return this;
        }

        public Builder thermometerType(GarbevoThermometerType thermometerType) {
            // The null guard matters because switching on a null enum throws NullPointerException;
            // constants not listed fall through and add no keys.
            if (thermometerType == null) return this;
            switch (thermometerType) {
                case STICK_V1:
                    return thermometerType(SensorModel.smart_stick);
                case EAR_BLE_THERMOMETER:
                    return thermometerType(SensorModel.legacy_ear);
                case EAR_BLE_THERMOMETER_2:
                    return thermometerType(SensorModel.herschel);
                case BLE_STICK:
                    return thermometerType(SensorModel.kelvin);
                case BLE_STICK_V2:
                    return thermometerType(SensorModel.galileo);
            }
            return this;
        }

        public Builder osVersion(String osVersion) {
            return put("os_version", osVersion);
        }

        public Builder configExit(String exit) {
            return put("config_exit", exit);
        }

        /**
         * Fills the profile id only when it still holds -3, and sets deviceId from Installation.id
         * on every call, so a value passed to deviceId() does not survive. Returns the builder's
         * own instance, so repeat calls yield the same object.
         */
        public MasterEvent build() {
            if (masterEvent.profileId == -3) {
                masterEvent.profileId = AppSettings.getLastProfileIdVisited(context);
            }
            masterEvent.deviceId = Installation.id(context);
            return masterEvent;
        }

        public MasterEvent send() {
            // Stores before starting sync; calling send twice on one builder passes the same
            // MasterEvent instance to createMasterEvent twice.
            MasterEvent event = build();
            eventsDataStore.createMasterEvent(event);
            GarbevoService.startMasterEventsSync(context);
            return event;
        }
    }

}
