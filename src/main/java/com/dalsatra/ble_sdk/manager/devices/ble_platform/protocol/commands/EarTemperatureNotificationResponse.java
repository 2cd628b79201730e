/*
 * Parses a HERCHEL_TEMP_NOTIFICATION. Unlike the cached reply, it has no index byte, so the whole
 * payload goes to EarTempDecoder and the getters read from it. The private constructor, reached
 * through from(), throws IllegalArgumentException for another opcode, a null payload or one
 * shorter than six bytes.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.SensorData;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.EarTempDecoder;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.OpCode;

import java.util.Locale;

import timber.log.Timber;

public class EarTemperatureNotificationResponse {

    public static EarTemperatureNotificationResponse from(@NonNull KCICommandResponse response) {
        return new EarTemperatureNotificationResponse(response);
    }

    // Private members
    private EarTempDecoder decoder;


    private EarTemperatureNotificationResponse(@NonNull KCICommandResponse response){
        // Verify opcode
        if (OpCode.HERCHEL_TEMP_NOTIFICATION != response.getOpCode()) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        //Verify length of the payload
        if (response.getPayload() == null || response.getPayload().length < 6) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        decoder = new EarTempDecoder(response.getPayload());
    }

    /**
     * Each call writes a debug log line with the temperature, seconds and raw location code before
     * returning, so repeated calls log repeatedly. The seconds and location getters do not log.
     */
    public float getTemperature() {
        Timber.d("onCharacteristicChangedNotification: temp = %.2f  seconds offset %d with location %d",
                decoder.getTemperature(), decoder.getSeconds(), decoder.getDataLocation());
        return decoder.getTemperature();
    }

    public long getSeconds(){
        return decoder.getSeconds();
    }

    public int getDataLocation() {
        return decoder.getDataLocation();
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "T = %.2f, seconds = %d, data location is %s",
                decoder.getTemperature(), decoder.getSeconds(),
                SensorData.locationName(decoder.getDataLocation()));
    }

}
