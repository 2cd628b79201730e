/*
 * Holds the ConnectedDevice reported as ready. The private constructor leaves the with factory as
 * the only way to create one.
 */
package com.dalsatra.ble_sdk.manager.responses;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.ConnectedDevice;

public class DeviceReadyResponse {
    public static DeviceReadyResponse with(@NonNull ConnectedDevice device) {
        return new DeviceReadyResponse(device);
    }

    public ConnectedDevice device() {
        return device;
    }

    private ConnectedDevice device;

    private DeviceReadyResponse(@NonNull ConnectedDevice device) {
        this.device = device;
    }
}
