/*
 * Holds one matched scan hit: the wrapped Bluetooth device, its advertised name, an optional
 * signal strength and the wall-clock time it was seen. Instances come only through the static
 * create factory, which stamps the current time. ScanResultList later overwrites that time to mark
 * a repeat sighting.
 */
package com.dalsatra.ble_sdk.manager.scanner;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.utils.GarbevoBluetoothDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GarbevoScanResult {
    /**
     * Null when no signal strength was supplied.
     */
    @Nullable
    private Integer mRssi;
    private String mName;
    private GarbevoBluetoothDevice device;
    private long foundTimestamp;

    public static GarbevoScanResult create(@NonNull GarbevoBluetoothDevice device, @NonNull String name, @Nullable Integer rssi) {
        return new GarbevoScanResult(device, name, rssi);
    }

    private GarbevoScanResult(@NonNull GarbevoBluetoothDevice device, @NonNull String name, @Nullable Integer rssi) {
        super();
        this.device = device;
        mName = name;
        mRssi = rssi;
        // Stamped at construction in milliseconds since the epoch; ScanResultList compares it
        // against its six-second lifetime.
        foundTimestamp = System.currentTimeMillis();
    }

    /**
     * Builds through create, so the copy gets a fresh timestamp rather than this instance's found
     * time.
     */
    public GarbevoScanResult clone() {
        return GarbevoScanResult.create(getDevice(), getName(), getRssi());
    }

    public String getName() {
        return mName;
    }

    @Nullable
    public Integer getRssi() { return mRssi; }

    public GarbevoBluetoothDevice getDevice() {
        return device;
    }

    public static final int DEVICE_WHITELISTED = 1;
    public static final int DEVICE_BLACKLISTED = 2;
    public static final int DEVICE_NEW = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceListStatus {}
    private DeviceListStatus listStatus;


    public DeviceListStatus getListStatus() {
        return listStatus;
    }

    public void setFoundTimestamp(long foundTimestamp) {
        this.foundTimestamp = foundTimestamp;
    }

    public long getFoundTimestamp() {
        return foundTimestamp;
    }
}
