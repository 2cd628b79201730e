/*
 * Decodes stick temperature records. TempDecoder reads the location and raw temperature, and this
 * subclass reads the timestamp as a 24-bit seconds count and scales the temperature down by ten.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

import android.support.annotation.NonNull;

public class StickTempDecoder extends TempDecoder {


    public StickTempDecoder(@NonNull byte[] data) {
        super(data);
    }

    @Override
    protected long decodeDate(byte[] data) {
        return decodeRtcCounter(data);
    }

    @Override
    public float getTemperature() {
        // Float division, so a raw value of 365 gives 36.5.
        return temperature / 10;
    }

    public long getSeconds() {
        return dateValue;
    }


    /**
     * Reads bytes 3 to 5, most significant first. For example, 0x01, 0x02, 0x03 gives 66051.
     */
    private long decodeRtcCounter(byte[] payload) {
        long seconds = 0;
        seconds |= ((payload[3] << 16) & 0x00ff0000);     //MSB
        seconds |= ((payload[4] << 8) & 0x0000ff00);
        seconds |= (payload[5] & 0x000000ff);             //LSB

        return seconds;
    }

}
