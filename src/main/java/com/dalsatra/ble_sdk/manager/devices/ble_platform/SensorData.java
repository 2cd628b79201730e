/*
 * Defines codes for where a temperature was measured and their display names. The @Location IntDef
 * lets lint flag ints outside the five listed values.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SensorData {
    public static final int LOCATION_ORAL   = 0;
    public static final int LOCATION_ARMPIT = 1;
    public static final int LOCATION_RECTAL = 2;
    public static final int LOCATION_EAR    = 3;
    public static final int LOCATION_UNKNOWN = -1;

    /**
     * SOURCE retention means the check exists only at build time, and at runtime any int can still
     * reach locationName.
     */
    @IntDef({LOCATION_ORAL, LOCATION_ARMPIT, LOCATION_RECTAL, LOCATION_EAR, LOCATION_UNKNOWN })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Location {}

    public static String locationName(@Location int loc) {
        // Kept for values outside the five codes, so locationName(4) returns "not defined", which
        // differs from "unknown" for LOCATION_UNKNOWN (-1).
        String locStr = "not defined";
        switch(loc) {
            case LOCATION_ORAL:
                locStr = "oral";
                break;
            case LOCATION_ARMPIT:
                locStr = "armpit";
                break;
            case LOCATION_RECTAL:
                locStr = "rectal";
                break;
            case LOCATION_EAR:
                locStr = "ear";
                break;
            case LOCATION_UNKNOWN:
                locStr = "unknown";
                break;
        }
        return locStr;
    }
}
