/*
 * Moves four calibration values from the app's default SharedPreferences into the native layer
 * through Jni. importDataOnce reads the legacy floats and passes each one to
 * Jni.migrateCalibrationParam under its new key name. It then deletes the legacy keys, so later
 * calls find no marker key and return at once.
 */
package com.garbevo.stick.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.garbevo.stick.Jni;

import timber.log.Timber;

public class V1CalibrationDataImporter {

    /**
     * These key strings must match the keys the values were stored under, spelling included.
     */
    private static final String CALIBRATION_L_TO_R_RATIO = "calibration_ltrr";
    private static final String CALIBRATION_GAIN = "calibration_gain";
    private static final String CALIBRATION_THRESHOLD = "calibration_thereshold";
    private static final String CALIBRATION_REFERENCE_AMPLITUDE = "calibration_reference_amplitude";

    /**
     * Key names the native side receives for each migrated value.
     */
    public static final String NEW_SDK_L_TO_R = "LtoR";
    public static final String NEW_SDK_GAIN = "gain";
    public static final String NEW_SDK_THRESHOLD = "silent";
    public static final String NEW_SDK_REFERENCE_AMPLITUDE = "refAmplitude";

    public static final String NEW_SDK_LEFT = "leftChannel";
    public static final String NEW_SDK_RIGHT = "rightChannel";
    public static final String NEW_SDK_LINEAR_TOP = "linearTop";
    public static final String NEW_SDK_LINEAR_BOTTOM = "linearBottom";
    public static final String NEW_SDK_RMSMAX = "RmsMax";
    public static final String NEW_SDK_RMSOPTIMAL = "RmsOptimal";

    public static void importDataOnce(@NonNull final Context context) {
        Timber.d("importDataOnce in");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        // The L-to-R key acts as the marker: when it is absent nothing is read, even if the other
        // legacy keys exist.
        if (!sp.contains(CALIBRATION_L_TO_R_RATIO)){
            return;
        }

        Timber.d("importDataOnce: legacy prefs has non imported data. continue importing.");
        // Any missing companion key is migrated as 0.
        float lToRRatio = sp.getFloat(CALIBRATION_L_TO_R_RATIO, 0);
        float gain = sp.getFloat(CALIBRATION_GAIN, 0);
        float threshold = sp.getFloat(CALIBRATION_THRESHOLD, 0);
        float refAmplitude = sp.getFloat(CALIBRATION_REFERENCE_AMPLITUDE, 0);

        Jni.migrateCalibrationParam(NEW_SDK_L_TO_R, lToRRatio);
        Jni.migrateCalibrationParam(NEW_SDK_GAIN, gain);
        Jni.migrateCalibrationParam(NEW_SDK_THRESHOLD, threshold);
        Jni.migrateCalibrationParam(NEW_SDK_REFERENCE_AMPLITUDE, refAmplitude);

        // Removal runs only after all four migrate calls return, so an exception there leaves the
        // data in place for the next attempt; apply writes in the background.
        sp.edit()
                .remove(CALIBRATION_L_TO_R_RATIO)
                .remove(CALIBRATION_GAIN)
                .remove(CALIBRATION_THRESHOLD)
                .remove(CALIBRATION_REFERENCE_AMPLITUDE)
                .apply();
    }
}
