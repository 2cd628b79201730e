/*
 * Maps a device model name to its DeviceProperties, with each enum constant pairing a model string
 * against a fixed properties object.
 */
package com.garbevo.stick.device_props;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public enum Devices {

    Nexus6p("Nexus 6P", new DeviceProperties(0.51f));

    @NonNull
    private String model;

    @NonNull
    private DeviceProperties props;

    Devices(String model, DeviceProperties props){
        this.model = model;
        this.props = props;
    }

    /**
     * The match ignores case, so "nexus 6p" returns the Nexus6p props; a null or unknown name
     * matches nothing and yields null.
     */
    @Nullable
    public static DeviceProperties getCustomProps(@Nullable String modelName) {
        for (Devices deviceProps : Devices.values()) {
            if (deviceProps.model.equalsIgnoreCase(modelName)) {
                return deviceProps.getProps();
            }
        }
        return null;
    }

    @NonNull
    public DeviceProperties getProps() {
        return props;
    }
}
