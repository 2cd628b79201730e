/*
 * Parses a reply to GET_NEXT_HERCHEL_TEMP_FROM_CACHE. The first payload byte is the cache index,
 * and the rest is handed to EarTempDecoder, whose values the accessors and toString pass through.
 * The private constructor, reached through from(), throws IllegalArgumentException for another
 * opcode, a null payload or one shorter than six bytes.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.SensorData;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.EarTempDecoder;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;

import java.util.Arrays;
import java.util.Locale;

public class CachedEarTemperatureResponse {

    public static CachedEarTemperatureResponse from(@NonNull KCICommandResponse response) {
        return new CachedEarTemperatureResponse(response);
    }

    // Private members
    private EarTempDecoder decoder;
    private int tempsIndex;

    private CachedEarTemperatureResponse(@NonNull KCICommandResponse response) {
        // Verify opcode
        if (OpCode.GET_NEXT_HERCHEL_TEMP_FROM_CACHE != response.getOpCode()) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        //Verify length of the payload
        if (response.getPayload() == null || response.getPayload().length < 6) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        byte[] payload = response.getPayload();
        // The index is an unsigned byte, masked so that indexes of 128 or more stay positive.
        tempsIndex = payload[0] & 0xFF;
        // copyOfRange builds a new array without the index byte. The decoder therefore sees the
        // record starting at its own byte 0, which is payload byte 1 here, and the response's
        // payload is left unchanged.
        payload = Arrays.copyOfRange(payload,1,payload.length);
        decoder = new EarTempDecoder(payload);
    }


    public int tempIndex() {
        return tempsIndex;
    }


    public float temperature() {
        return decoder.getTemperature();
    }

    public long seconds() {
        return decoder.getSeconds();
    }

    public int getDataLocation() {
        return decoder.getDataLocation();
    }

    @Override
    public String toString() {
        // Shows the temperature with two decimals and turns the location code into a name through
        // SensorData.locationName.
        return String.format(Locale.US, "index = %d, T = %.2f, seconds = %d, data location is %s",
                tempsIndex, decoder.getTemperature(), decoder.getSeconds(),
                SensorData.locationName(decoder.getDataLocation()));
    }
}
