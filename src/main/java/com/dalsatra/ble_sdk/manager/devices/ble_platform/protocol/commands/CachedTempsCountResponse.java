package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;

/**
 * Count of readings held in the device cache, taken from payload byte 0.
 */
public class CachedTempsCountResponse {

    public static CachedTempsCountResponse from(@NonNull KCICommandResponse response) {
        return new CachedTempsCountResponse(response);
    }

    // Private members
    private int count = 0;

    private CachedTempsCountResponse(@NonNull KCICommandResponse response) {
        // Verify opcode
        if (OpCode.GET_TEMPS_IN_CACHE_COUNT != response.getOpCode()) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        //Verify length of the payload
        if (response.getPayload() == null || response.getPayload().length < 1) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        // The count is an unsigned byte, masked so that counts of 128 or more stay positive.
        count = response.getPayload()[0] & 0xFF;
    }


    public int getCount() {
        return count;
    }

}
