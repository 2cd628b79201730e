/*
 * Keeps a set of blacklisted devices in memory and mirrors it into `StringPrefs` as Gson JSON
 * under the key "blacklist". The set is loaded once, in the constructor, and every change rewrites
 * the whole stored JSON. Lookups rely on `ConnectedDevice` equality, which compares only addresses
 * and ignores case. That is why `removeAddress` and `contains` can search with an address-only
 * instance.
 */
package com.dalsatra.ble_sdk.manager;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.utils.StringPrefs;

import java.util.HashSet;
import java.util.Set;

public class BlackList {
    private final String PREFS_KEY = "blacklist";
    private Gson gson;
    private StringPrefs prefs;
    private Set<ConnectedDevice> blacklistedAddresses;

    public BlackList(@NonNull StringPrefs prefs, @NonNull Gson gson) {
        this.prefs = prefs;
        this.gson = gson;
        this.blacklistedAddresses = load(prefs);
    }

    /**
     * If the address is already in the set, `HashSet.add` keeps the existing entry, so a different
     * `deviceType` given here is not stored.
     */
    public void addDevice(@NonNull String address, DeviceType deviceType) {
        blacklistedAddresses.add(ConnectedDevice.from(address, deviceType));
        save(blacklistedAddresses);
    }

    public void removeAddress(@NonNull String address) {
        blacklistedAddresses.remove(ConnectedDevice.from(address));
        save(blacklistedAddresses);
    }

    /**
     * Returns a copy, so a caller cannot change the stored set without going through the methods
     * that save it.
     */
    public Set<ConnectedDevice> getBlacklist() {
        return new HashSet<>(blacklistedAddresses);
    }

    public void wipeout() {
        blacklistedAddresses.clear();
        save(blacklistedAddresses);
    }

    public boolean contains(@NonNull String address) {
        return blacklistedAddresses.contains(ConnectedDevice.from(address));
    }

    /**
     * If the stored string is missing, or is not valid JSON for this type, an empty set is used.
     * This way a fresh install or corrupt data never leaves the set null.
     */
    private Set<ConnectedDevice> load(StringPrefs prefs) {
        String str = prefs.getString(PREFS_KEY);
        Set<ConnectedDevice> blacklist;
        try {
            blacklist = gson.fromJson(str, new TypeToken<Set<ConnectedDevice>>() {
            }.getType());
        } catch (JsonParseException e) {
            blacklist = null;
        }
        if (blacklist == null) {
            blacklist = new HashSet<>();
        }
        return blacklist;
    }

    private void save(Set<ConnectedDevice> blacklistedAddresses) {
        // The transient fields of `ConnectedDevice` are not written. Only the plain fields, such
        // as address and type, survive a reload.
        prefs.putString(PREFS_KEY, gson.toJson(blacklistedAddresses));
    }
}
