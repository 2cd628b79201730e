/*
 * Builds an opcode -77 request whose one-byte payload is the given location id.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;

public class SetTemperatureLocationRequest extends KCICommandRequest {

    public static SetTemperatureLocationRequest withId(int id){

        // The cast keeps only the low eight bits with no range check, so 256 sends 0 and 255 sends
        // 0xFF.
        byte[] payload = new byte[]{(byte) id};
        return new SetTemperatureLocationRequest(payload);
    }

    private SetTemperatureLocationRequest(@NonNull byte[] payload) {
        super( (byte) -77, payload);
    }
}
