/*
 * Keeps a registry, per device type, that maps the firmware version a device currently runs to a
 * downloaded package it can be updated to, persisted as JSON in StringPrefs. The constructor loads
 * the registry; checkForUpdates asks FirmwareApi for a newer package on ioScheduler, picks a
 * target zip path under the firmware directory, downloads into it, records the entry and saves the
 * whole registry. updateAvailable, getNewFirmwareFor and getNewOrLatestFor only read the in-memory
 * registry, keyed by Version equality. Downloads run asynchronously, so a lookup made right after
 * checkForUpdates may not yet see the new entry.
 */
package com.dalsatra.ble_sdk.firmware_manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApiResponse;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.utils.StringPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.Scheduler;

import timber.log.Timber;

/**
 * Manager for firmware files.
 */
public class FirmwareManager {
    /**
     * Directory name handed to Context.getDir for the private firmware directory.
     */
    private static String FIRMWARE_DIR_NAME = "ble_sdk_firmware_v3d";

    @NonNull
    private FirmwareApi firmwareApi;
    @NonNull
    private StringPrefs prefs;
    @Nullable
    private File firmwareDir;
    private Scheduler ioScheduler;

    // prefs key of the registry: device type -> (current version -> new firmware)
    private final String KEY_NEW_REGISTRY = "endpoint_firmwares_registry_v3d";
    /**
     * Device type to (current version to package to install); rebuilt by load and changed by
     * addToRegistry and firmwaresPerType.
     */
    private Map<DeviceType, Map<Version, FirmwareInfo>> registry;
    private Gson gson;

    /**
     * Firmware dir at application scope, created if it doesn't exist.
     *
     * @return firmware dir
     */
    public static File firmwareDir(@NonNull Context context) {
        // getDir with MODE_PRIVATE creates the directory if it is missing and returns it, so
        // callers always get an existing directory.
        return context.getDir(FIRMWARE_DIR_NAME, Context.MODE_PRIVATE);
    }

    public FirmwareManager(@NonNull File firmwareDir,
                           @NonNull FirmwareApi firmwareApi,
                           @NonNull StringPrefs prefs,
                           @NonNull Scheduler ioScheduler,
                           @NonNull Gson gson) {

        this.firmwareApi = firmwareApi;
        this.firmwareDir = firmwareDir;
        this.prefs = prefs;
        this.ioScheduler = ioScheduler;
        this.gson = gson;

        // Loading here guarantees registry is non-null before any lookup, because load always ends
        // with a map.
        load();
    }

    public void checkForUpdates(@NonNull DeviceType deviceType,
                                @NonNull Version currentVersion,
                                @NonNull String subscriptionId) {
        checkForUpdates(firmwareApi, deviceType, currentVersion, subscriptionId);
    }

    private void checkForUpdates(@NonNull FirmwareApi firmwareApi,
                                 @NonNull DeviceType deviceType,
                                 @NonNull Version currentVersion,
                                 @NonNull String subscriptionId) {
        Timber.d("checkForUpdates for %s %s", deviceType, currentVersion);

        FirmwareManager self = this;

        // On ioScheduler the response becomes a FirmwareInfo with a target path, entries with a
        // null path are dropped, and the rest are downloaded and registered; any exception along
        // the chain ends in the error callback, which only logs it. Nothing is returned, so
        // callers cannot wait for completion.
        firmwareApi.getLatestFirmwareVersions(deviceType, currentVersion.toString(), subscriptionId)
                .subscribeOn(ioScheduler)
                .filter(fw -> fw != null) // may return nothing if no updates
                .map(firmwareApiResponse -> self.firmwareInfoFrom(firmwareApiResponse, currentVersion, deviceType))
                .filter(firmwareInfo -> firmwareInfo.getPath() != null) // path is null if the firmware is already downloaded and registered
                .map(firmwareInfo -> self.downloadFirmware(firmwareApi, firmwareInfo))
                .map(firmwareInfo -> self.addToRegistry(firmwareInfo, currentVersion))
                .subscribe(
                        b -> Timber.d("%s: registry %s", b ? "Success" : "Failed", self.listRegistry()),
                        e -> Timber.e(e, "Failed to downloadFirmware file")
                );
    }

    /**
     * Copies the stream from the response URL into the target path in 2 KiB chunks and returns the
     * same FirmwareInfo so the chain can continue.
     */
    private FirmwareInfo downloadFirmware(@NonNull FirmwareApi firmwareApi, FirmwareInfo firmwareInfo) {
        InputStream input;
        try {
            input = firmwareApi.downloadFirmware(firmwareInfo.getDownloadUrl());
            OutputStream output = new FileOutputStream(firmwareInfo.getPath());

            int read;
            byte[] buffer = new byte[2 * 1024];
            // read returns -1 at end of stream; a read of 0 would also stop the loop.
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }

            input.close();
            output.flush();
            output.close();
        } catch (IOException e) {
            // Rethrown unchecked so the Rx lambda can raise it; the error reaches the subscribe
            // error handler and nothing is registered.
            throw new RuntimeException(e);
        }
        return firmwareInfo;
    }

    private boolean addToRegistry(FirmwareInfo firmwareInfo, Version currentVersion) {
        Timber.d("addToRegistry:  file=%s, firmware=%s to registry", firmwareInfo.getPath(), firmwareInfo.getVersion().toString());
        // Replaces any package recorded earlier for the same type and current version.
        firmwaresPerType(firmwareInfo.getDeviceType()).put(currentVersion, firmwareInfo);

        save();
        return true;
    }

    private void save() {
        // Writes the whole registry on every change.
        String json = gson.toJson(registry);
        Timber.d("save: %s", json);
        prefs.putString(KEY_NEW_REGISTRY, json);
    }

    private void load() {
        // Whatever StringPrefs returns for a missing key is passed on; input that Gson reads as no
        // value leaves registry to be created empty.
        String data = prefs.getString(KEY_NEW_REGISTRY);

        Timber.d("load: %s", data);

        load(data);
    }

    void load(String data) {
        // versions are stored as strings by gson
        Type type = new TypeToken<Map<DeviceType, Map<String, FirmwareInfo>>>(){}.getType();
        try {
            // DeviceType keys are converted by Gson, while the version keys stay strings until
            // they are parsed below so that lookups by Version work.
            Map<DeviceType, Map<String, FirmwareInfo>> mapFromGson = gson.fromJson(data, type);
            if (mapFromGson != null) {
                Set<DeviceType> deviceTypes = mapFromGson.keySet();
                // A new map is created only when data parsed, so a parse failure in a later call
                // keeps the previous registry.
                registry = new HashMap<>();
                for (DeviceType deviceType : deviceTypes) {
                    Map<String, FirmwareInfo> gsonVersionFirmwareInfoMap = mapFromGson.get(deviceType);

                    Set<String> gsonVersions = gsonVersionFirmwareInfoMap.keySet();

                    Map<Version, FirmwareInfo> firmwareVersionFirmwareInfoMap = new HashMap<>();

                    for (String gsonVersion : gsonVersions) {
                        FirmwareInfo firmwareInfo = gsonVersionFirmwareInfoMap.get(gsonVersion);

                        // Version.from accepts two or three parts, so a key written as 1.2.0 comes
                        // back equal to Version.from(1, 2, 0).
                        Version version = Version.from(gsonVersion);
                        firmwareVersionFirmwareInfoMap.put(version, firmwareInfo);
                    }

                    registry.put(deviceType, firmwareVersionFirmwareInfoMap);
                }
            }
        } catch (JsonParseException e) {
            Timber.d(e, "Can't parse registry: %s", data);
        }

        // Covers both null input and a parse failure on first load, so registry is never left
        // null.
        if (registry == null) {
            registry = new HashMap<>();
        }

        Timber.d("loaded registry: %s", registry.toString());
    }

    @NonNull
    private Map<Version, FirmwareInfo> firmwaresPerType(@NonNull  DeviceType deviceType) {
        // Creates and inserts an empty map for an unseen type, so even read-only lookups add
        // entries that the next save writes.
        Map<Version, FirmwareInfo> firmwares = registry.get(deviceType);
        if (firmwares == null) {
            firmwares = new HashMap<>();
            registry.put(deviceType, firmwares);
        }
        return firmwares;
    }

    private String listRegistry() {
        Timber.d("listRegistry: %s", registry.toString());
        return registry.toString();
    }

    /**
     * Check if new firmware for this device is registered locally.
     *
     * @param connectedDevice device to look firmware for.
     * @return {@code true} if new firmware exists.
     */
    public boolean updateAvailable(@NonNull ConnectedDevice connectedDevice) {
        return updateAvailable(connectedDevice.getType(), connectedDevice.getFwVersion());
    }

    private boolean updateAvailable(@NonNull DeviceType deviceType, @NonNull Version currentVersion) {
        // A package counts only if one was registered for exactly this current version; packages
        // for other versions of the same type don't count.
        FirmwareInfo firmware = firmwaresPerType(deviceType).get(currentVersion);
        boolean updateAvailable = firmware != null;
        Timber.d("updateAvailable: checking update for %s with current version %s. %s", deviceType, currentVersion, updateAvailable ? "HAVE AN UPDATE" : "no updates");
        return updateAvailable;
    }

    /**
     * New firmware file for this connectedDevice.
     *
     * @param connectedDevice device to get firmware for
     * @return firmware info if it's exists or {@code null} otherwise.
     */
    @Nullable
    public FirmwareInfo getNewFirmwareFor(@Nullable ConnectedDevice connectedDevice) {
        if (connectedDevice == null) {
            return null;
        }
        return getNewFirmwareFor(connectedDevice.getType(), connectedDevice.getFwVersion());
    }

    @Nullable
    public FirmwareInfo getNewFirmwareFor(@NonNull DeviceType deviceType, @NonNull Version currentVersion) {
        return firmwaresPerType(deviceType).get(currentVersion);
    }

    /**
     * Get latest firmware for device. It could return a new firmware (which was just downloaded) or
     * a latest firmware package of the current version
     *
     * @param connectedDevice a device to get firmware for
     * @return firmware info if it's exists.
     */
    @Nullable
    public FirmwareInfo getNewOrLatestFor(@Nullable ConnectedDevice connectedDevice) {
        FirmwareInfo firmware;
        if (connectedDevice == null) {
            return null;
        }

        // First choice: a package registered for the device's current version, that is, an update.
        FirmwareInfo newFirmware = getNewFirmwareFor(connectedDevice);
        if (newFirmware != null) {
            return newFirmware;
        }

        Map<Version, FirmwareInfo> firmwares = firmwaresPerType(connectedDevice.getType());

        Set<Version> versions = firmwares.keySet();
        // Fallback: any registered package whose own version equals the one the device runs.
        // Example: with registry {1.0.0 to package 1.2.0}, a device on 1.2.0 finds no key 1.2.0
        // but gets the 1.2.0 package here. HashMap iteration order decides which entry wins if
        // several match.
        for (Version version : versions) {
            firmware = firmwares.get(version);
            if (connectedDevice.getFwVersion().equals(firmware.getVersion())) {
                return firmware;
            }
        }

        return null;
    }

    private FirmwareInfo firmwareInfoFrom(@NonNull FirmwareApiResponse firmwareApiResponse, Version currentVersion, DeviceType deviceType) {
        // The description is always empty; the path comes from getDestFirmwareFile and may be
        // null.
        FirmwareInfo f = new FirmwareInfo(deviceType, getDestFirmwareFile(firmwareApiResponse, currentVersion, deviceType),
                firmwareApiResponse.getVersion(), "", firmwareApiResponse.getUrl());
        return f;
    }

    /**
     * At local firmware dir get file for {@code firmwareApiResponse}.
     * The returned file can have one of the following states:
     * - exists (shouldn't be null)
     * - does not exists.
     * But create of this file or download its content is not a responsibility of this method.
     * <p>So use returned not-null path to download or store firmware file into local firmware dir.</p>
     *
     * @param firmwareApiResponse response from network api
     * @param currentVersion      current firmware version.
     * @param deviceType          what device we are checking
     * @return a path to a target file, {@code null} if it already exists and is registered, or firmware directory or response isn't specified.
     */
    @Nullable
    private File getDestFirmwareFile(@Nullable FirmwareApiResponse firmwareApiResponse, @NonNull Version currentVersion, @NonNull DeviceType deviceType) {
        if (firmwareDir != null && firmwareApiResponse != null) {
            // Layout is firmwareDir/codename/current version/fw plus new version plus .zip; for
            // example, current 1.0.0 and offered 1.2.0 give .../1.0.0/fw1.2.0.zip.
            File targetDir = new File(firmwareDir, deviceType.codename() + "/" + currentVersion.toString() );
            File targetFile;
            if (!targetDir.exists()) {
                // Directories are created even when the method then returns null, so the caller
                // only has to write the file.
                targetDir.mkdirs();
            }
            targetFile = new File(targetDir, "/fw" + firmwareApiResponse.getVersion().toString() + ".zip");
            Timber.d("getDestFirmwareFile: target file=%s (exists=%s)", targetFile.getAbsoluteFile(), targetFile.exists());

            // Skipped only when the file exists and some package is registered for this current
            // version; a file without a registry entry is downloaded again and overwritten.
            if (targetFile.exists() && getNewFirmwareFor(deviceType, currentVersion) != null) {
                return null;
            }

            return targetFile;
        } else {
            // With no directory or no response there is nowhere to download to, and the pipeline
            // drops the null path.
            return null;
        }
    }
}
