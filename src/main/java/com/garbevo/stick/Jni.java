/*
 * Declares the Java entry points into the native CoreStick library: setup and reading, V1
 * calibration, headset state, volume, log level, and the log and audio file writers. Every method
 * is static, and the static block loads the library when the class is first initialized.
 */
package com.garbevo.stick;

import android.support.annotation.IntRange;

public class Jni {

    static {
        // If the library cannot be loaded, class initialization fails with UnsatisfiedLinkError
        // and no method here can be called.
        System.loadLibrary("CoreStick");
    }

    /*
         DEVICE MANAGEMENT
     */
    public static native void initSdk(String apiUrl);

    public static native void destroySdk();

    public static native void setPlatformSpecificParam(String key, float value);

    public static native void startReading(int modelCode, int predictorTypeCode);
    
    public static native void stopReading();

    public static native int getConnectedDevice();

    public static native boolean isDeviceCalibrated();

    public static native String getVersion();
    public static native String getPredictorsVersion();

    public static native void saveData();

    public static native void setPredictionCacheEnabled(boolean silently, boolean display, boolean splitPredictions);

    public static native void migrateCalibrationParam(String key, float value);

    /*
        V1
     */
    public static native void calibrateStickV1(float left, float right, float silent);

    public static native float getCalibrationParam(String stringCode);

    public static native void manufactureTestV1(int phase);

    /*
        HEADSET
     */
    public static native void onHeadsetConnected(boolean hasMicOnPhone);

    public static native void onHeadsetDisconnected();

    /*
        OTHER
     */
    public static native void onVolumeChangedDown();

    /**
     * The 1 to 9 range is an annotation for lint checks and is not enforced at runtime.
     */
    public static native void setNativeLogLevel(@IntRange(from = 1, to = 9) int logLevel);

    /*
        LOGGER
     */
    public static native void openLoggerWriter(String filePath);

    public static native String closeLoggerWriter();

    /*
        AUDIO WRITERS
     */
    public static native void openAudioWriters(String inputFilePath, String outputFilePath);

    /**
     * Entries may be empty; AudioHelper.closeWriters skips those.
     */
    public static native String[] closeAudioWriters();
}
