/*
 * Decodes an opcode 66 reply into an index byte and a temperature in degrees Celsius taken from
 * the next two bytes. The constructor does all parsing. The getters only return the stored values,
 * and getTemperature also writes a debug log line.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;

import java.util.Arrays;

import timber.log.Timber;

public class IntermediateTemperatureResponse {

    private float temperatureCelsius;
    private int tempsIndex;

    public static IntermediateTemperatureResponse from(@NonNull KCICommandResponse response) {
        return new IntermediateTemperatureResponse(response);
    }

    private IntermediateTemperatureResponse(@NonNull KCICommandResponse response) {

        if (response.getOpCode() != 66) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        if (response.getPayload() == null || response.getPayload().length < 3) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        byte[] payload = response.getPayload();

        // Sign-extended, so index bytes above 127 come back negative.
        tempsIndex = (int) payload[0];


        // bytes 1..2 hold the temperature in tenths of a degree, big-endian
        byte[] rawDataTemperature = Arrays.copyOfRange(payload, 1, 3);
        // Both bytes are masked to eight bits, so the value is read unsigned in 0..65535; bytes
        // 0x01, 0x0F give 256 + 15 = 271.
        int tempValue = ( (rawDataTemperature[0] << 8 ) & 0x0000FF00) | ((rawDataTemperature[1] )& 0x000000FF);
        // Dividing by ten turns 271 into 27.1, so results run from 0.0 to 6553.5.
        this.temperatureCelsius = (float) tempValue / 10.0f;
    }

    public float getTemperature(){
        Timber.d("getTemperature(): temp = %.2f, index = %d", temperatureCelsius, tempsIndex);

        return temperatureCelsius;
    }

    public long getIndex(){
        return tempsIndex;
    }

}
