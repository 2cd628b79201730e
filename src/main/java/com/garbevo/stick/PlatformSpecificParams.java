/*
 * Key names for Jni.setPlatformSpecificParam; the string value is what gets passed as the key.
 */
package com.garbevo.stick;

public class PlatformSpecificParams {
    public static final String V1_CALIBRATION_GAIN_STEP_BACK = "v1_calibration_step_back";
}
