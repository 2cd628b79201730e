/*
 * Maps the native device code to a kind: 0 is NONE, 1 is V1, and any other value is UNKNOWN, so
 * fromInt never returns null.
 */
package com.garbevo.stick;

import android.support.annotation.NonNull;

public enum ConnectedDevice {
    NONE,
    UNKNOWN,
    V1,

    ;

    @NonNull
    static ConnectedDevice fromInt(int value) {
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return V1;
            default:
                return UNKNOWN;
        }
    }
}
