/*
 * Decodes a GET_BEACON_CONFIGURATION reply into two unsigned 16-bit values, period and interval,
 * from the first four payload bytes. with() calls checkPreconditions with this opcode and 4 before
 * the private constructor decodes.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;

public class GetBeaconConfigurationResponse extends KCICommandResponse {

    public static GetBeaconConfigurationResponse with(@NonNull KCICommandResponse response) {
        checkPreconditions(response, OpCode.GET_BEACON_CONFIGURATION, 4);
        return new GetBeaconConfigurationResponse(response);
    }

    int period;
    int interval;

    private GetBeaconConfigurationResponse(@NonNull KCICommandResponse response) {
        super(response);
        decodeData(response.getPayload());

    }

    private void decodeData(byte[] payload) {
        // Little-endian, unlike TempDecoder: the low byte comes first, so 0x10, 0x27 gives a
        // period of 10000.
        int MSB = payload[1];
        int LSB = payload[0];
        period = ((MSB << 8) & 0x0000ff00) | (LSB & 0xff);

        MSB = payload[3];
        LSB = payload[2];
        interval = ((MSB << 8) & 0x0000ff00) | (LSB & 0xff);
    }

    public int getInterval() {
        return interval;
    }

    public int getPeriod() {
        return period;
    }
}
