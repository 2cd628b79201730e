/*
 * Checks an opcode 70 reply of at least six bytes and hands the payload to StickTempDecoder, which
 * does all the decoding. The getters and toString delegate to that decoder for temperature,
 * seconds offset and data location. toString also turns the location number into text through
 * SensorData.locationName.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.SensorData;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.StickTempDecoder;

import java.util.Locale;

import timber.log.Timber;

public class StickTemperatureNotificationResponse {

    private StickTempDecoder decoder;

    public static StickTemperatureNotificationResponse from(@NonNull KCICommandResponse response) {
        return new StickTemperatureNotificationResponse(response);
    }

    private StickTemperatureNotificationResponse(@NonNull KCICommandResponse response) {

        if (response.getOpCode() != 70) {
            throw new IllegalArgumentException("Wrong opcode: " + response);
        }

        // Only a minimum length is enforced here, and the byte layout is left entirely to
        // StickTempDecoder.
        if (response.getPayload() == null || response.getPayload().length < 6) {
            throw new IllegalArgumentException("Wrong length of response payload: " + response);
        }

        this.decoder = new StickTempDecoder(response.getPayload());
    }

    /**
     * Every call logs all three decoded values at debug level before returning, so the decoder is
     * queried several times per call.
     */
    public float getTemperature(){
        Timber.d("onCharacteristicChangedNotification: temp = %.2f  seconds offset %d with location %d",
                decoder.getTemperature(),
                decoder.getSeconds(),
                decoder.getDataLocation());

        return this.decoder.getTemperature();
    }

    public long getSeconds(){
        return decoder.getSeconds();
    }

    public int getDataLocation(){
        return decoder.getDataLocation();
    }


    @Override
    public String toString() {
        // Locale.US makes the decimal separator a point whatever the device locale is.
        return String.format(
                Locale.US,
                "T = %.2f, seconds = %d, data location is %s",
                decoder.getTemperature(),
                decoder.getSeconds(),
                SensorData.locationName(decoder.getDataLocation())
        );
    }
}
