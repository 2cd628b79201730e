/*
 * Command strings sent to the thermometer's request characteristic. The events processor compares
 * them case-insensitively.
 */
package com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1;

public class ProtocolCommand {
    public static final String READ_CACHE = "RC";
    public static final String ERASE_CACHE = "CE";
    public static final String ERASE_QUICK_TEMP = "EL";
    public static final String READ_TIME = "RSTS";

}
