/*
 * Integer constants for the app's operating modes, with a source-retained IntDef so lint flags
 * ints outside these four where @Mode is used.
 */
package com.garbevo.utils;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppMode {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MANUAL_ONLY, STICK_ONLY, BLE_ONLY, BLE_AND_STICK})
    public @interface Mode {
    }

    public static final int MANUAL_ONLY = 0;
    public static final int STICK_ONLY = 1;
    public static final int BLE_ONLY = 2;
    public static final int BLE_AND_STICK = 3;
}
