/*
 * Records which device model and OS SDK level were last saved as calibrated, in a private
 * SharedPreferences file, and tells whether the current device still matches. Building an instance
 * reads the current values and loads the saved pair at once. save copies the current values into
 * both the file and the in-memory saved fields, and equalsToCurrent compares the two pairs.
 * Because loading defaults to the current values, a device with nothing saved compares as equal.
 */
package com.garbevo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import timber.log.Timber;

/**
 * Holds the device model and OS version that were last saved as calibrated, and compares them
 * with the current device.
 */
public class LastCalibratedDevice {
    private static final String NAME = "LastCalibratedDevice";
    private static final String KEY_DEVICE_MODEL = "CalibratedDevice.model.key";
    private static final String KEY_SDK_VERSION = "CalibratedDevice.os.version.key";

    private SharedPreferences prefs;

    private String currentModel;
    private int currentSdkVersion;

    private String savedDeviceModel;
    private Integer savedSdkVersion;

    /**
     * Current values must be set before load, since load uses them as its defaults.
     */
    private LastCalibratedDevice(@NonNull Context context) {
        currentModel = Build.MODEL;
        currentSdkVersion = Build.VERSION.SDK_INT;
        prefs = getPrefs(context);
        load();
    }

    @VisibleForTesting
    LastCalibratedDevice(SharedPreferences prefs, String currentModel, int currentSdkVersion) {
        this.prefs = prefs;
        this.currentModel = currentModel;
        this.currentSdkVersion = currentSdkVersion;
        load();
    }

    /**
     * Each call builds a fresh instance, so the saved values are read from preferences again every
     * time.
     */
    public static LastCalibratedDevice get(@NonNull Context context) {
        return new LastCalibratedDevice(context);
    }

    public void save() {
        savedDeviceModel = currentModel;
        savedSdkVersion = currentSdkVersion;
        // apply writes to disk asynchronously, but the in-memory fields are already updated, so
        // equalsToCurrent returns true right after save.
        prefs.edit()
                .putString(KEY_DEVICE_MODEL, savedDeviceModel)
                .putInt(KEY_SDK_VERSION, savedSdkVersion)
                .apply();
        Timber.d("Saved device %s SDK %d: ", savedDeviceModel, savedSdkVersion);
    }

    public boolean equalsToCurrent() {
        // Models match case-insensitively; the saved Integer is unboxed and must equal the current
        // SDK level exactly.
        boolean res = savedDeviceModel.equalsIgnoreCase(currentModel)
                && savedSdkVersion == currentSdkVersion;
        Timber.d("saved device <%s : %d> equalsTo current <%s : %d> is %s", savedDeviceModel, savedSdkVersion, currentModel, currentSdkVersion, res);
        return res;
    }

    private SharedPreferences getPrefs(@NonNull Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private void load() {
        savedDeviceModel = prefs.getString(KEY_DEVICE_MODEL, currentModel);
        savedSdkVersion = prefs.getInt(KEY_SDK_VERSION, currentSdkVersion);
        Timber.d("Loaded device %s SDK %d", savedDeviceModel, savedSdkVersion);
    }
}
