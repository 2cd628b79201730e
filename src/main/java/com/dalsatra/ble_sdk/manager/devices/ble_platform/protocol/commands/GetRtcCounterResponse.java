/*
 * Reads a GET_RTC_COUNTER reply as a seconds counter held in the first three payload bytes, most
 * significant first. from() builds it, and the constructor throws IllegalArgumentException for
 * another opcode, a null payload or fewer than three bytes.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;

import java.util.Locale;

public class GetRtcCounterResponse {

    public static GetRtcCounterResponse from(@NonNull KCICommandResponse response) {
        return new GetRtcCounterResponse(response);
    }

    int seconds;

    private GetRtcCounterResponse(@NonNull KCICommandResponse response){
        // Verify opcode
        if (OpCode.GET_RTC_COUNTER != response.getOpCode()) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        //Verify length of the payload
        if (response.getPayload() == null || response.getPayload().length < 3) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        seconds = decode(response.getPayload());
    }

    private int decode(final byte[] payload) {
        int seconds = 0;
        // The masks drop each byte's sign extension, so 0x00, 0x0E, 0x10 gives 3600. The largest
        // possible value, 16777215, fits an int without going negative.
        seconds |= ((payload[0] << 16) & 0x00ff0000);     //MSB
        seconds |= ((payload[1] << 8) & 0x0000ff00);
        seconds |= (payload[2] & 0x000000ff);             //LSB

        return seconds;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "GetDateResponse: seconds counter: %d", seconds);
    }

    public int seconds(){
        return seconds;
    }
}
