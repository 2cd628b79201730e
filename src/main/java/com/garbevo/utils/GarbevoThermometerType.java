/*
 * Names the five thermometer kinds as plain enum constants, with no fields or behavior.
 */
package com.garbevo.utils;

/**
 * The kinds of thermometer the app knows; the name is also the key of a wired stick in the
 * "connected first time" settings.
 */
public enum GarbevoThermometerType {
    STICK_V1,
    EAR_BLE_THERMOMETER,
    EAR_BLE_THERMOMETER_2,
    BLE_STICK,
    BLE_STICK_V2
}
