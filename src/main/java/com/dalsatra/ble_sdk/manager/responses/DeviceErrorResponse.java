/*
 * Carries a set of integer error codes plus the device they concern, which may be null.
 */
package com.dalsatra.ble_sdk.manager.responses;

import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.manager.ConnectedDevice;

import java.util.Set;

public class DeviceErrorResponse {
    private ConnectedDevice device;
    private Set<Integer> errorCodes;

    /**
     * The set is stored as given, not copied, so changes the caller makes later show through
     * error(). No null or empty check is made.
     */
    public static DeviceErrorResponse withError(@Nullable ConnectedDevice device,
                                                Set<Integer> code) {
        return new DeviceErrorResponse(device, code);
    }

    public Set<Integer> error() {
        return errorCodes;
    }

    @Nullable
    public ConnectedDevice device() {
        return device;
    }

    private DeviceErrorResponse(@Nullable ConnectedDevice device,
                                Set<Integer> errorCodes) {
        this.device = device;
        this.errorCodes = errorCodes;
    }
}
