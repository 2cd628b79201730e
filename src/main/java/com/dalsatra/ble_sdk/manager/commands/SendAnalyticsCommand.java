/*
 * Describes an analytics event: a required name and optional parameters. Instances are made only
 * through Builder, which uses the event and parameter key constants declared here.
 */
package com.dalsatra.ble_sdk.manager.commands;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

public class SendAnalyticsCommand {
    public static final String EVENT_BLE_BEACON_DETECTED = "TEMP_beacon_detected";
    public static final String EVENT_BLE_BEACON_LOST = "TEMP_beacon_lost";
    public static final String EVENT_BLE_CONNECT =            "BLE_connect";
    public static final String EVENT_BLE_CONNECTED =          "BLE_connected";
    public static final String EVENT_BLE_DISCONNECTED =       "BLE_disconnected";

    public static final String PARAM_APP_STATE =              "app_state";
    public static final String PARAM_DEVICE_ADDRESS =         "address";
    public static final String PARAM_DEVICE_TYPE =            "type";
    public static final String PARAM_SERIAL_NUMBER =          "serial_number";
    public static final String PARAM_DISCONNECT_STATUS =      "status";
    public static final String PARAM_WHITE_LIST_SIZE =        "whitelist_size";
    public static final String PARAM_FW_VERSION =             "fw_version";

    @NonNull private String name;
    /**
     * Null when the builder never received a parameter, so readers must check it before use.
     */
    @Nullable private Map<String, Object> params;

    public static Builder builder() { return new Builder(); }

    private SendAnalyticsCommand(@NonNull String name, @Nullable Map<String, Object> params) {
        this.name = name;
        this.params = params;
    }

    @NonNull public String getName() { return name; }
    @Nullable public Map<String, Object> getParams() { return params; }

    public static class Builder {
        private String name;
        private Map<String, Object> params;

        public Builder setName(@NonNull String name) {
            this.name = name;
            return this;
        }

        /**
         * The map is created on the first added parameter; adding an existing key again overwrites
         * its value.
         */
        public Builder addParam(@NonNull String key, @NonNull Object value) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(key, value);
            return this;
        }

        /**
         * Null values are skipped, so the map can stay null when every value offered is null.
         */
        public Builder addParamIfValueNotNull(@NonNull String key, @Nullable Object value) {
            if (value != null) {
                addParam(key, value);
            }
            return this;
        }

        public SendAnalyticsCommand build() {
            // Building without a name fails with InvalidParameterException.
            if (name == null) {
                throw new InvalidParameterException("name should not be null");
            }
            // The builder's own map is passed in, so later addParam calls on the same builder also
            // change this command's parameters.
            return new SendAnalyticsCommand(name, params);
        }
    }
}
