/*
 * Maps measurement sites to numeric ids; from searches values() linearly and returns ORAL when no
 * id matches, so it never returns null.
 */
package com.dalsatra.ble_sdk.manager.settings;

public enum TemperatureLocation {

    ORAL(0),
    UNDERARM(1),
    RECTAL(2),
    EAR(3);

    public final int id;

    TemperatureLocation(int id) {
        this.id = id;
    }

    public static TemperatureLocation from(int id) {
        TemperatureLocation[] values = TemperatureLocation.values();
        for (TemperatureLocation location : values) {
            if (location.id == id) {
                return location;
            }
        }
        return ORAL;
    }

}
