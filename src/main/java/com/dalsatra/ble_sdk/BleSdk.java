package com.dalsatra.ble_sdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.dalsatra.ble_sdk.firmware_manager.FirmwareInfo;
import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;
import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;

import java.io.File;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public abstract class BleSdk {

    public static boolean isDebugMode = false;

    /**
     * Each device type maps to the firmware version patterns it accepts, with "x" as a wildcard;
     * an unlisted type gets an empty array, meaning no version is compatible.
     */
    public static String[] compatibleVersions(@NonNull DeviceType device) {
        switch (device) {
            case STICK_V1_BLE: return new String[] {"1.x.x"};
            case STICK_V2_BLE: return new String[] {"0.x.x"};
            // This type is the only one accepting two major versions, so both 0.x.x and 1.x.x
            // firmware match.
            case EAR_V2_BLE: return new String[] {"0.x.x", "1.x.x"};
            default: return new String[0];
        }
    }

    /**
     * The SDK's own version string, fixed at build time and independent of any device firmware
     * version.
     */
    @NonNull
    public static String getVersion() { return "5.2.3"; }

    /**
     * Shorthand for the three-argument factory with forceAllScanResults set to false.
     */
    @NonNull
    public static BleSdk from(@NonNull final Context context,
                              @NonNull final FirmwareApi firmwareApi) {
        return new BleSdkImpl(context, firmwareApi, false);
    }

    /**
     * Every call builds a new implementation instance; nothing here caches or shares one between
     * callers.
     */
    @NonNull
    public static BleSdk from(@NonNull final Context context,
                              @NonNull final FirmwareApi firmwareApi,
                              final boolean forceAllScanResults) {
        return new BleSdkImpl(context, firmwareApi, forceAllScanResults);
    }

    @Nullable
    public abstract FirmwareInfo mostRecentFirmwareFor(@NonNull String serialNumber);

    /**
     * Requests that the device will do OTA
     * @param serial The serial number of the device to do OTA for
     * @param specificVersion A specific version of firmware to update with or null if it's none.
     * @return false if we got a null version and no previous cached version exists
     */
    public abstract boolean requestOta(String serial,
                                       @Nullable Pair<File, Version> specificVersion);

    /**
     * Requests that the device will do OTA for recovery note that DeviceSettings.allowSendingErrorRecovery
     * must be set to true
     * @param serial The serial number of the device to do OTA for
     * @param specificVersion A specific version of firmware to update with or null if it's none.
     * @return false if we got a null version and no previous cached version exists
     */
    public abstract boolean requestOtaRecovery(String serial,
                                       @NotNull Pair<File, Version> specificVersion);

    /**
     * Checks if an update is available for the connected device
     * @param connectedDevice A connected device to check for updates on
     * @return true if an update is available for the connected device
     */
    public abstract boolean firmwareUpdateAvailable(@NonNull ConnectedDevice connectedDevice);

    /**
     * When enabled, scanning runs without an explicit start call from the host app.
     */
    public abstract void setAutoScanEnabled(boolean value);

    public abstract void pairWithDevice(@NonNull final GarbevoScanResult scanResult);

    /**
     * The boolean result reports whether a connection attempt was made for this serial.
     */
    public abstract boolean connectTo(@NonNull String serial);

    public abstract void forgetDevice(String serial);

    public abstract void startOpenScan();

    public abstract void startShortScan();

    public abstract void setDeviceSettings(String serial, DeviceSettings settings);

    /**
     * Commands are queued per serial number and are not sent immediately; results come back
     * through onKciCommandResponse.
     */
    public abstract void putCommandInQueue(@NonNull String serialNumber, @NonNull KCICommandRequest kciCommand);

    @Nullable
    public abstract ConnectedDevice getKnownDevice(@NonNull String serial);

    @NonNull
    abstract public Set<ConnectedDevice> getKnownDevices();

    /**
     * Null when no device is currently connected.
     */
    @Nullable
    public abstract ConnectedDevice getConnectedDevice();

    public abstract DeviceSettings getDeviceSettings(String serial);

    /**
     * @return True if paired device is known
     */
    public abstract boolean hasPairedDevice();

    /**
     * Force remote app to connect to next available whitelisted device
     * @return True if has at least one previously paired device found
     */
    public abstract boolean forceConnectToNextWhitelistedDevice();

    /**
     * Changes to this state are also pushed to listeners through onSdkStateChanged.
     */
    public abstract BleSdkState getState();

    /******** Error Blacklist Methods *************/

    /**
     * Add a device to the scan "black list'
     *
     * After calling, device's that match the provided serial will not be counted as
     * valid device's to connect to. If none are found, scan will not discontinue until a device
     * not in the black list is found as well.
     *
     * @param serial serial to add to blacklisted list
     */
    public abstract void addToBlackList(@NonNull final String serial, DeviceType deviceType);

    /**
     * Remove a device from the blacklist
     *
     * @param serial serial to remove from blacklisted list
     */
    public abstract void removeFromBlackList(@NonNull final String serial);

    /**
     * Will clear the entire blacklist
     */
    public abstract void wipeoutBlackList();

    /**
     * Returns a boolean value to check if this device is in the blacklist
     *
     * @param serial serial to check
     * @return true if serial is in blacklist, false otherwise
     */
    public abstract boolean deviceInBlacklist(@NonNull final String serial);

    /**
     * @return a copy set of blacklisted devices.
     */
    public abstract Set<ConnectedDevice> blackList();

    /**
     * Listeners registered here receive every callback event until removed.
     */
    public abstract void addListener(BleSdkCallback listener);

    public abstract void removeListener(BleSdkCallback listener);
}
