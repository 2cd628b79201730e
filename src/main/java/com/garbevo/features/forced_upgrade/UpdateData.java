/*
 * Decides whether an update is available or needed by comparing a version code and SDK level with
 * the three values read from JSON.
 */
package com.garbevo.features.forced_upgrade;

import com.google.gson.annotations.SerializedName;

/**
 * The contents of /configuration/android/force_upgrade.json: the newest version code in the
 * store, the lowest version code that may still be used, and the lowest Android SDK level the
 * newest version installs on.
 */
public class UpdateData {

    @SerializedName("latest_version_code")
    long latestVersionCode;

    @SerializedName("min_version_code")
    long minVersionCode;

    @SerializedName("min_sdk")
    int minSdk;

    /**
     * An update is offered only to devices that can install it.
     */
    boolean updateAvailable(long versionCode, int sdkInt) {
        return sdkInt >= minSdk && versionCode < latestVersionCode;
    }

    boolean updateRequired(long versionCode, int sdkInt) {
        // Needing an update also needs it to be available, so a device below minSdk is never
        // forced; with minVersionCode 100, version 90 on a supported SDK is required.
        return updateAvailable(versionCode, sdkInt) && versionCode < minVersionCode;
    }
}
