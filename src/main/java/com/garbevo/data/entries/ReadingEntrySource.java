/*
 * Maps each reading source to the integer id it is stored under and maps BLE device types to
 * sources; fromId reverses getId.
 */
package com.garbevo.data.entries;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.DeviceType;

/**
 * The ids are not contiguous: no constant uses 3, so fromId(3) throws IllegalArgumentException.
 */
public enum ReadingEntrySource {
    MANUAL(1),

    THERMOMETER_V1(2),

    BLE_THERMOMETER(4),
    BLE_GARBEVO_THERMOMETER(5),

    HERSCHEL(6),
    KELVIN(7),
    GALILEO(8);

    private int id;

    ReadingEntrySource(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static ReadingEntrySource fromId(int id) {
        for (ReadingEntrySource state : values()) {
            if (state.getId() == id) {
                return state;
            }
        }
        throw new IllegalArgumentException("No such Reading source with id " + id);
    }

    @NonNull
    public static ReadingEntrySource from(DeviceType deviceType) {
        switch (deviceType) {
            case EAR_V1_BLE:
                return BLE_GARBEVO_THERMOMETER;
            case EAR_V2_BLE:
                return HERSCHEL;
            case STICK_V1_BLE:
                return KELVIN;
            case STICK_V2_BLE:
                return GALILEO;
            default:
                return MANUAL;
        }
    }
}
