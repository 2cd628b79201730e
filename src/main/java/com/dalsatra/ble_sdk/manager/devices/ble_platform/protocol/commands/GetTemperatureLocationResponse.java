/*
 * Reads the single payload byte of an opcode -76 reply as an integer temperature source.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;

public class GetTemperatureLocationResponse {
    private int tempSource;

    public static GetTemperatureLocationResponse from(@NonNull KCICommandResponse response) {
        return new GetTemperatureLocationResponse(response);
    }

    private GetTemperatureLocationResponse(@NonNull KCICommandResponse response) {

        if (response.getOpCode() != -76) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        // Exactly one byte is required, so empty and longer payloads both throw.
        if (response.getPayload() == null || response.getPayload().length != 1) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        // The byte widens with its sign, so a stored 0xFF reads back as -1 rather than 255.
        tempSource = response.getPayload()[0];
    }


    public int getTemperatureSource() {
        return tempSource;
    }
}
