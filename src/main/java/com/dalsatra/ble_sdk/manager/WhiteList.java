/*
 * Keeps a persisted list of known devices, a single legacy v1 device entry and per-address device
 * settings, stored across two SharedPreferences files. The constructor loads the device set from
 * JSON first and the settings second, because loading settings drops any settings entry whose
 * address is not in the freshly loaded set. Changes to the set are made under devicesSetLock and
 * rewrite the whole JSON list through persistSet, which also writes the legacy name. Readers get
 * clones of the stored devices, plus a device built on the fly from the legacy name and firmware
 * strings.
 */
package com.dalsatra.ble_sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Manages KSEar Whitelist storing the contents in Application Shared Preferences.
 */
public class WhiteList {

    /**
     * Preference keys in the "connected_devices_list" file: the JSON device set, and the legacy v1
     * device name and firmware string.
     */
    final String KEY_JSON = "json";
    final String KEY_CONNECTED_EAR_V1 = "connected_earV1";
    final String KEY_CONNECTED_EAR_V1_FW = "connected_earV1_fw";
    @NonNull private SharedPreferences prefs;

    /**
     * An empty string means no legacy device; isEmpty, getConnectedDevices and addDevice all test
     * it with TextUtils.isEmpty.
     */
    private String legacyEarV1ConnectedName = "";
    private String legacyEarV1Fw = "";

    /**
     * Guards devicesSet and is also taken around settings access in getDeviceSettingsByAddress and
     * setSettings.
     */
    private final Object devicesSetLock = new Object();
    /**
     * Never null once the constructor returns, because initKnownDevices falls back to an empty
     * HashSet.
     */
    private Set<ConnectedDevice> devicesSet;
    private Gson gson;

    public WhiteList(@NonNull Context context, @NonNull Gson gson) {
        this.gson = gson;
        // Must run before initSettings, which calls isDeviceAddressInList and so needs devicesSet
        // loaded.
        initKnownDevices(context, gson);
        initSettings(context, gson);
    }

    /**
     * Counts only the non-legacy set, so a stored legacy device is not included, and it reads the
     * set without taking the lock.
     */
    public int size(){
        return this.devicesSet.size();
    }

    private void initKnownDevices(@NonNull Context context, @NonNull Gson gson) {
        prefs = context.getSharedPreferences("connected_devices_list",
                Context.MODE_PRIVATE);

        // The legacy fields are loaded only when the name key exists; otherwise they keep their
        // empty defaults.
        if (prefs.contains(KEY_CONNECTED_EAR_V1)) {
            legacyEarV1ConnectedName = prefs.getString(KEY_CONNECTED_EAR_V1, "");
            legacyEarV1Fw = prefs.getString(KEY_CONNECTED_EAR_V1_FW, "");
        }

        // A missing key yields "[]", which parses to an empty set.
        String personListJson = prefs.getString(KEY_JSON, "[]");
        Timber.d("Constructor: Converting from string: %s", personListJson);
        try {
            // If parsing throws, devicesSet stays null and the check below replaces it with an
            // empty set; the same check covers a null result from Gson.
            devicesSet = gson.fromJson(personListJson, new TypeToken<Set<ConnectedDevice>>() { }.getType());
        } catch (JsonParseException e) {
            // On error create new!
        }

        if (devicesSet == null) {
            devicesSet = new HashSet<>();
        }

    }

    private Map<String, DeviceSettings> settings;
    private SharedPreferences settingsPrefs;
    private void initSettings(@NonNull Context context, @NonNull Gson gson){
        settings = new HashMap<>();
        settingsPrefs = context.getSharedPreferences("connected_devices_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsPrefs.edit();
        // Every key in the settings file is treated as a device address whose value is a JSON
        // DeviceSettings.
        for (String mac : settingsPrefs.getAll().keySet()) {
            String json = settingsPrefs.getString(mac, null);
            if(json == null){
                continue;
            }

            /**
             * Removing entries that no longer in the paired list
             */
            if(this.isDeviceAddressInList(mac)) {
                // Only addresses still in the device list are parsed and kept in memory.
                DeviceSettings ds = gson.fromJson(json, DeviceSettings.class);
                settings.put(mac, ds);
            }
            else {

                // Entries for addresses no longer in the list are queued for deletion, and the
                // single apply below commits all of these deletions at once.
                editor.remove(mac);
            }
        }
        editor.apply();
    }

    /**
     * Add device to a list
     */
    public void addDevice(@NonNull ConnectedDevice device) {
        Timber.d("addDevice: %s", device);

        // HashSet.add does not replace an element that is already equal, so the stored entry is
        // removed first to let the new object and its data take its place.
        synchronized (devicesSetLock) {
            if (devicesSet.contains(device)) {
                devicesSet.remove(device);
            }

            // If whitelist contains the same legacy KSEar v1
            if (!TextUtils.isEmpty(legacyEarV1ConnectedName) &&
                    legacyEarV1ConnectedName.equalsIgnoreCase("KS_" + device.getSerialNumber())) {
                legacyEarV1ConnectedName = "";
            }

            // After the removal above, add returns true under the lock, so each call persists the
            // set.
            if (devicesSet.add(device)) {
                persistSet();
            }
        }
    }

    private void persistSet() {
        // Serialises the whole set and rewrites both keys; callers hold devicesSetLock while
        // calling it.
        String personListJson = gson.toJson(devicesSet);
        Timber.d("persistSet: saving json: %s", personListJson);
        prefs.edit().putString(KEY_JSON, personListJson).apply();
        prefs.edit().putString(KEY_CONNECTED_EAR_V1, legacyEarV1ConnectedName).apply();
    }

    private void persistSettings(){
        // Writes every in-memory settings entry back as JSON in one batched edit.
        SharedPreferences.Editor editor = settingsPrefs.edit();
        for (String mac : settings.keySet()) {

            DeviceSettings ds = settings.get(mac);
            String json = gson.toJson(ds);
            editor.putString(mac, json);
        }
        editor.apply();
    }

    private void persistSettings(@NonNull String mac, DeviceSettings ds){
        // Updates the map and that one preference key together, so memory and storage hold the
        // same object.
        settings.put(mac, ds);
        settingsPrefs.edit().putString(mac, gson.toJson(ds)).apply();
    }

    public Set<ConnectedDevice> getConnectedDevices() {
        // The result is a new set of clones, so callers cannot change the stored objects or the
        // stored set.
        Set<ConnectedDevice> outList = new HashSet<>();
        synchronized (devicesSetLock) {
            for (ConnectedDevice connectedDevice : devicesSet) {
                // Clones are used here in order to protect the original objects from being modified after they returned from the method
                outList.add(connectedDevice.clone());
            }
        }

        // The legacy KSEar v1 device is stored separately and added to the result here
        if (!TextUtils.isEmpty(legacyEarV1ConnectedName)) {
            Version fw;
            try {
                // A firmware string that Version cannot parse becomes version 0.0.0 instead of
                // failing the call.
                fw = Version.from(legacyEarV1Fw);
            } catch (IllegalArgumentException e) {
                fw = Version.from(0, 0, 0);
            }

            // The serial is the name with "KS_" removed; for example "KS_1234" gives "1234". The
            // replace is case-sensitive, unlike the comparison in addDevice.
            ConnectedDevice legacyDevice = ConnectedDevice.from(legacyEarV1ConnectedName,
                    "", fw, DeviceType.EAR_V1_BLE,
                    legacyEarV1ConnectedName.replace("KS_", ""));

            outList.add(legacyDevice);
        }

        return outList;
    }

    /**
     * Removes all entries from whitelist
     */
    public void clearDevicesList() {
        synchronized (devicesSetLock) {
            // The legacy name is cleared as well, so isEmpty becomes true; stored device settings
            // are left untouched.
            devicesSet.clear();
            legacyEarV1ConnectedName = "";
            persistSet();
        }
    }

    /**
     * Remove a single device from the whiteList
     */
    public void removeDeviceByAddress(@NonNull String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }

        Timber.d("removeDeviceByAddress: %s", address);

        synchronized (devicesSetLock) {

            // An instance built only from the address serves as the lookup key, so removal depends
            // on ConnectedDevice equality matching it.
            ConnectedDevice deviceToRemove = ConnectedDevice.from(address);
            if (devicesSet.remove(deviceToRemove)) {
                persistSet();

                // Settings are removed only when a device was actually removed from the set.
                removeSettingsByAddress(address);
            }
        }
    }

    private void removeSettingsByAddress(@NonNull String mac){
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        // persistSettings runs only if the map held an entry for this address.
        DeviceSettings removedItem = settings.remove(mac);
        if(removedItem != null) {
            persistSettings();
        }
    }

    /**
     * Provides connected device matching by address. Returns null if no device found
     */
    @Nullable
    public ConnectedDevice getWithAddress(@NonNull String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }

        ConnectedDevice result = null;
        synchronized (devicesSetLock) {
            // Matches the address case-insensitively and returns the stored object itself, not a
            // clone.
            for (ConnectedDevice connectedDevice : devicesSet) {
                if (address.equalsIgnoreCase(connectedDevice.getAddress())) {
                    result = connectedDevice;
                    break;
                }
            }
        }
        return result;
    }

    @Nullable public DeviceSettings getDeviceSettingsByAddress(@NonNull String mac){
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        // The lock is reentrant, so setSettings can call this method while it already holds the
        // lock.
        synchronized (devicesSetLock) {
            return settings.get(mac);
        }
    }

    public void setSettings(String mac, DeviceSettings ds){
        synchronized (devicesSetLock) {
            DeviceSettings oldSettings = getDeviceSettingsByAddress(mac);

            // With no existing entry the new settings are stored as given; otherwise they are
            // merged into the existing object and that object is saved.
            if(oldSettings == null) {
                persistSettings(mac, ds);
            }
            else {
                oldSettings.merge(ds);
                persistSettings(mac, oldSettings);
            }
        }
    }

    /**
     * @return true if list contains device with such address
     */
    public boolean isDeviceAddressInList(@Nullable String macAddress) {
        // Null and empty addresses return false; otherwise it checks set membership by equality,
        // without taking the lock.
        if (TextUtils.isEmpty(macAddress)) {
            return false;
        }

        return devicesSet.contains(ConnectedDevice.from(macAddress));
    }

    /**
     * @return true if whitelist is completely empty
     */
    public boolean isEmpty() {
        // True only when the set is empty and no legacy name is held.
        return isDeviceNameListEmpty() && TextUtils.isEmpty(legacyEarV1ConnectedName);
    }

    /**
     * @return true if the set of non-legacy devices is empty
     */
    private boolean isDeviceNameListEmpty() {
        return devicesSet.size() == 0;
    }

    /**
     * Stores the legacy KSEar v1 device; preferences are written only if no entry exists yet
     *
     * @param deviceName  device name to persist in the shared preferences
     * @param fwVersion   firmware version to persist in the shared preferences
     */
    public void setLegacyConnectedEarV1Once(@Nullable final String deviceName, @Nullable final String fwVersion) {
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // The in-memory values change on every call with a non-empty name.
        legacyEarV1ConnectedName = deviceName;
        legacyEarV1Fw = fwVersion;

        // Preferences are written only when no legacy name key exists yet; note that persistSet
        // also creates that key, with the current name.
        if (!prefs.contains(KEY_CONNECTED_EAR_V1)) {
            prefs.edit().putString(KEY_CONNECTED_EAR_V1, deviceName)
                    .putString(KEY_CONNECTED_EAR_V1_FW, fwVersion)
                    .apply();
        }
    }

    public boolean isKnownLegacyEarV1(@Nullable String deviceName) {
        // A case-insensitive comparison against the stored legacy name; null or empty input
        // returns false.
        return !TextUtils.isEmpty(deviceName) &&
                legacyEarV1ConnectedName.equalsIgnoreCase(deviceName);
    }

    private void logSet() {
        synchronized (devicesSetLock) {
            for (ConnectedDevice cd : devicesSet) {
                Timber.d("logSet: %s", cd.toString());
            }
        }
    }
}
