package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

import android.support.annotation.NonNull;

// Decodes the ear thermometer temperature characteristic.
// Temperature is reported in hundredths of a degree; the RTC time tick is
// a 3-byte counter (most significant byte first) starting at offset 3.

public class EarTempDecoder extends TempDecoder {

    public EarTempDecoder(@NonNull byte[] response) {
        super(response);
    }

    protected long decodeDate(byte[] response) {
        return decodeRtcCounter(response);
    }

    /**
     * The raw value is in hundredths, so 3705 becomes 37.05.
     */
    public float getTemperature() {
        return temperature / 100.0f;
    }

    public long getSeconds() {
        return dateValue;
    }

    /**
     * Reads bytes 3..5 as a 24-bit big-endian counter; masking strips sign extension, e.g. bytes
     * 0x01,0x02,0xFF give 66303.
     */
    private long decodeRtcCounter(byte[] response) {
        int value1 = (response[3] << 16) & 0x00FF0000;
        int value2 = (response[4] << 8) & 0x0000FF00;
        int value3 = response[5] & 0x000000FF;

        return (long) (value1 | value2 | value3);
    }
}
