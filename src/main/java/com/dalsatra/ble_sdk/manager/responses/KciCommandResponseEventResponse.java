/*
 * Pairs a KCICommandResponse with a ConnectedDevice, so a single object carries both to the
 * receiver.
 */
package com.dalsatra.ble_sdk.manager.responses;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;

public class KciCommandResponseEventResponse {
    public static KciCommandResponseEventResponse with(@NonNull ConnectedDevice device, @NonNull KCICommandResponse response) {
        return new KciCommandResponseEventResponse(device, response);
    }

    public ConnectedDevice getDevice() {
        return device;
    }

    public KCICommandResponse getResponse() {
        return response;
    }

    private ConnectedDevice device;
    private KCICommandResponse response;

    private KciCommandResponseEventResponse(@NonNull ConnectedDevice device, @NonNull KCICommandResponse response) {
        this.device = device;
        this.response = response;
    }
}
