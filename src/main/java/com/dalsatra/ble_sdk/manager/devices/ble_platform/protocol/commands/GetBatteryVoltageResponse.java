/*
 * Reads a GET_BATTERY_VOLTAGE reply and converts the value obtained through
 * UnsignedByteInteger.fromMSB into volts.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;
import com.dalsatra.ble_sdk.utils.UnsignedByteInteger;

public class GetBatteryVoltageResponse {

    private float voltage;

    public static GetBatteryVoltageResponse from(@NonNull KCICommandResponse response) {
        return new GetBatteryVoltageResponse(response);
    }

    /**
     * Unlike the other parsers, this constructor is public and can be called directly as well as
     * through from(). Both paths throw IllegalArgumentException for a wrong opcode or a payload
     * under two bytes.
     */
    public GetBatteryVoltageResponse(KCICommandResponse response){
        // Verify opcode
        if (OpCode.GET_BATTERY_VOLTAGE != response.getOpCode()) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        //Verify length of the payload
        if (response.getPayload() == null || response.getPayload().length < 2) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }
        decodeResponse(response.getPayload());
    }

    private void decodeResponse(@NonNull byte[] payload) {
        final UnsignedByteInteger val = UnsignedByteInteger.fromMSB(payload);
        // Float division by 100, so a value of 330 gives 3.3.
        voltage =  val.value() / 100f;
    }

    public float getVoltage() {
        return voltage;
    }
}
