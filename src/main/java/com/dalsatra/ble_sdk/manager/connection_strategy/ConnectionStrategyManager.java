/*
 * Chooses a connection strategy per device address from a software version string kept in a
 * KeyValueStorage. setThermometerSoftwareVersion writes the string, and every read parses it into
 * major and minor numbers. Devices at 2.8 or later get FAST; all others, including unknown or
 * unparsable versions, get SLOW. clearVersionForDevice stores an empty string, which later reads
 * treat as no version.
 */
package com.dalsatra.ble_sdk.manager.connection_strategy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.dalsatra.ble_sdk.utils.Utils;

import timber.log.Timber;

public class ConnectionStrategyManager {
    private KeyValueStorage mStorage;

    public ConnectionStrategyManager(KeyValueStorage storage) {
        mStorage = storage;
    }

    public ConnectionStrategy getStrategyFor(@Nullable String address) {
        ConnectionStrategy strategy = ConnectionStrategy.SLOW;
        Pair<Integer, Integer> version = getStoredVersionForDevice(address);
        // Devices with version 2.8 and above use the fast strategy
        if (version != null) {
            // Example: "3.0" gives major 3, so FAST; "2.10" gives minor 10, which is at least 8,
            // so FAST; "2.7" stays SLOW.
            if (version.first > 2 || (version.first == 2 && version.second >= 8)) {
                strategy = ConnectionStrategy.FAST;
            }
        }
        Timber.d("get mode for device %s : %s", address, strategy.name());
        return strategy;
    }

    @Nullable
    private Pair<Integer, Integer> getStoredVersionForDevice(@Nullable String address) {
        // An empty address never reaches storage and counts as no version.
        if (Utils.isEmpty(address)) return null;
        String storedVersion = mStorage.getValue(address);
        Timber.d("Reading %s software version: %s", address, storedVersion);
        if (Utils.isEmpty(storedVersion)) return null;
        // Splits on a literal dot and uses only the first two parts, so "2.8.1" gives (2, 8) while
        // "2" has one part and returns null.
        String[] split = storedVersion.split("\\.");
        if (split.length < 2) {
            return null;
        }
        try {
            // A non-numeric part such as in "2.x" throws NumberFormatException, which is caught
            // below and turned into null.
            Integer major = Integer.valueOf(split[0]);
            Integer minor = Integer.valueOf(split[1]);
            return new Pair<>(major, minor);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * True only for a version that parses into two numbers, not for any stored string.
     */
    public boolean hasVersionStoredForDevice(@Nullable String device) {
        Pair<Integer, Integer> version = getStoredVersionForDevice(device);
        boolean result = version != null;
        Timber.d("hasVersionForDevice %s : %s", device, result ? "Yes" : "No");
        return result;
    }

    public void setThermometerSoftwareVersion(@NonNull String address, @NonNull String version) {
        Timber.d("Setting %s thermometer software version to %s", address, version);
        mStorage.setValue(address, version);
    }

    public void clearVersionForDevice(@NonNull String address) {
        mStorage.setValue(address, "");
    }
}
