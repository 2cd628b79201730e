package com.garbevo;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.garbevo.base.GarbevoApplication;
import com.garbevo.utils.GarbevoThermometerType;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which kinds of thermometer the user has set up, kept in preferences so that it
 * survives a restart.
 */
public class GarbevoThermometersHolder {
    private static final String PREFS_NAME = "GarbevoThermometersHolder";
    private static final String KEY_THERMOMETERS = "thermometers";

    private final SharedPreferences prefs;
    private final Set<String> thermometers;

    public GarbevoThermometersHolder(GarbevoApplication application) {
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        thermometers = new HashSet<>(prefs.getStringSet(KEY_THERMOMETERS, new HashSet<>()));
    }

    @NonNull
    public static GarbevoThermometerType thermTypeFromDeviceType(@NonNull DeviceType deviceType) {
        switch (deviceType) {
            case EAR_V2_BLE:
                return GarbevoThermometerType.EAR_BLE_THERMOMETER_2;
            case STICK_V1_BLE:
                return GarbevoThermometerType.BLE_STICK;
            case STICK_V2_BLE:
                return GarbevoThermometerType.BLE_STICK_V2;
            default:
                return GarbevoThermometerType.EAR_BLE_THERMOMETER;
        }
    }

    public void addThermometer(@NonNull GarbevoThermometerType type) {
        thermometers.add(type.name());
        prefs.edit().putStringSet(KEY_THERMOMETERS, new HashSet<>(thermometers)).apply();
    }

    /**
     * True once the wired (audio-jack) stick has been set up.
     */
    public boolean hasStick() {
        return thermometers.contains(GarbevoThermometerType.STICK_V1.name());
    }
}
