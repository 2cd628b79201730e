/*
 * Wraps a GET_BLE_NAME reply and keeps its payload as a string. from() calls checkPreconditions
 * with this opcode and 16 before building it.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;

import java.util.Locale;

public class GetBleNameResponse extends KCICommandResponse {

    public static GetBleNameResponse from(@NonNull KCICommandResponse response) {
        checkPreconditions(response, OpCode.GET_BLE_NAME, 16);
        return new GetBleNameResponse(response);
    }

    private String name;

    private GetBleNameResponse(@NonNull KCICommandResponse response) {
        super(response);
        // Uses the platform default charset and keeps every payload byte, including any trailing
        // zero bytes.
        name = new String(getPayload());
    }

    @Override
    public String toString() {
        return super.toString() + String.format(Locale.US, "[name=%s]", name);
    }

    public String getName(){ return name;}
}
