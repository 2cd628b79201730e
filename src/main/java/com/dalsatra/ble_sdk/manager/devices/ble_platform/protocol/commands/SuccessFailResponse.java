/*
 * Reads a reply whose payload is exactly one byte, treating zero as success and any other value as
 * failure.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;

public class SuccessFailResponse {

    boolean success;

    private SuccessFailResponse(@NonNull KCICommandResponse response){
        // No opcode is checked here, only the payload length.
        if (response.getPayload() == null || response.getPayload().length != 1) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        // A payload of {0} gives true, while {1} or {-1} gives false.
        this.success = response.getPayload()[0] == 0;
    }

    public boolean success(){
        return success;
    }


}
