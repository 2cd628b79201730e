/*
 * Maps the error codes 0x00 to 0x05 to fixed snake_case names; any other code yields
 * "unknown_error".
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform;

public class BleStickError {
    /**
     * Zero is a real code here, so a zero error byte maps to "hardware" rather than to unknown.
     */
    public static final int HARDWARE                    = 0x00;
    public static final int BODY_TEMPERATURE_TOO_HIGH   = 0x01;
    public static final int BODY_TEMPERATURE_TOO_LOW    = 0x02;
    public static final int AMBIENT_TEMPERATURE_TOO_HIGH= 0x03;
    public static final int AMBIENT_TEMPERATURE_TOO_LOW = 0x04;
    public static final int TEMP_TAKING                 = 0x05;

    public static String name(int errCode) {
        // This default survives when no case matches; for example, name(6) or name(-1) returns
        // "unknown_error".
        String res = "unknown_error";
        switch(errCode) {
            case HARDWARE:
                res = "hardware";
                break;
            case BODY_TEMPERATURE_TOO_HIGH:
                res = "body_temperature_too_high_error";
                break;
            case BODY_TEMPERATURE_TOO_LOW:
                res = "body_temperature_too_low_error";
                break;
            case AMBIENT_TEMPERATURE_TOO_HIGH:
                res = "ambient_temperature_too_high_error";
                break;
            case AMBIENT_TEMPERATURE_TOO_LOW:
                res = "ambient_temperature_too_low_error";
                break;
            case TEMP_TAKING:
                res = "temperature_taking_error";
                break;
        }
        return res;
    }
}
