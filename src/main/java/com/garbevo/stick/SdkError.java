/*
 * Maps numeric error codes from native code to named errors. from scans every constant and returns
 * UNKNOWN for an unmatched code as well as for 0; codes are grouped by range, such as 101 to 108
 * for V1 failures and 500 for Android-only errors.
 */
package com.garbevo.stick;

import android.support.annotation.NonNull;

public enum SdkError {
    UNKNOWN(0),

    VOLUME_CHANGED_DOWN(1),

    /*
        V1 ERRORS [100, 200)
     */

    V1_INIT_FAILED(100 + 1),

    V1_CHECKHW_SILENT_FAILED(100 + 2),

    V1_CHECKHW_LEFT_FAILED(100 + 3),

    V1_CHECKHW_RIGHT_FAILED(100 + 4),

    V1_CALIBRATION_AUDIORESOLUTION_TOO_LOW(100 + 5),

    V1_CALIBRATION_R2_TOO_LOW(100 + 6),

    V1_CALIBRATION_KDETECTION_TIMEOUT(100 + 7),

    V1_CALIBRATION_LR_TOO_BIG(100 + 8),

    /*
        COMMON ERRORS [300, 400)
     */

    NO_BODY_TIMEOUT(200 + 100),

    THERMOMETER_REMOVED(300 + 1),

    MONO_MODE(300 + 2),

    /*
        ANDROID ONLY [500, 600)
     */

    DO_NOT_DISTURBED_MODE_ENABLED(500),
    ;

    /**
     * Codes must be unique, since from returns the first constant that matches.
     */
    private int code;

    @NonNull
    public static SdkError from(int sdkErrorCode) {
        for (SdkError error : values()) {
            if (sdkErrorCode == error.code) {
                return error;
            }
        }

        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }

    SdkError(int code) {
        this.code = code;
    }
}
