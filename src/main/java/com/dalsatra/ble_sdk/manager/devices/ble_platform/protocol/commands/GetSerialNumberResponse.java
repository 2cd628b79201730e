/*
 * Wraps an opcode 8 reply and keeps its payload of at least 16 bytes as the serial number,
 * readable as text.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;

public class GetSerialNumberResponse {

    private byte[] serialNumber;

    public static GetSerialNumberResponse from(@NonNull KCICommandResponse response) {
        return new GetSerialNumberResponse(response);
    }

    private GetSerialNumberResponse(@NonNull KCICommandResponse response) {

        if (response.getOpCode() != 8) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        // Longer payloads are accepted, and the whole array is kept, not just 16 bytes.
        if (response.getPayload() == null || response.getPayload().length < 16) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }
        serialNumber = response.getPayload();
    }

    public String getAsString(){
        // Decodes with the platform default charset, so every stored byte, including any beyond
        // 16, becomes part of the string.
        return new String(serialNumber);
    }
}
