/*
 * Wraps the scan results found, which are handed out through getDevices().
 */
package com.dalsatra.ble_sdk.manager.responses;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;

import java.util.ArrayList;
import java.util.List;

public class DeviceFoundResponse {
    public static DeviceFoundResponse withScanResults(@NonNull List<GarbevoScanResult> results) {
        return new DeviceFoundResponse(results);
    }

    public @NonNull
    List<GarbevoScanResult> getDevices() {
        return devices;
    }

    @NonNull
    private List<GarbevoScanResult> devices = new ArrayList<>();

    /**
     * Copies the given results into the response's own list, so later changes to the caller's list
     * do not affect it. getDevices() returns that internal list itself.
     */
    private DeviceFoundResponse(@NonNull List<GarbevoScanResult> devices) {
        this.devices.addAll(devices);
    }
}
