/*
 * Base decoder for a 6, 9, 11 or 12 byte temperature record. Byte 0 is a location code, bytes 1
 * and 2 are a big-endian unsigned raw temperature, and the subclass's decodeDate reads the
 * timestamp. The constructor decodes all three, so decodeDate runs before any subclass constructor
 * body and must not rely on subclass fields.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

import android.support.annotation.NonNull;

import java.util.Locale;

public abstract class TempDecoder {
    protected float temperature;
    protected long dateValue;
    private int dataLocation = -1;

    protected TempDecoder(@NonNull byte[] data) {
        if(data.length != 6 && data.length != 9 && data.length != 12 && data.length != 11) {
            throw new IllegalArgumentException(
                    String.format(Locale.US, "Wrong response size %d (should be 6 or 9 or 12)", data.length));
        }

        //Decode temp
        temperature = decodeTemperature(data);

        //Decode date
        dateValue = decodeDate(data);

        //Decode location
        dataLocation = decodeLocation(data);
    }


    private float decodeTemperature(byte[] payload) {
        int MSB = payload[1];
        int LSB = payload[2];
        // The masks undo byte sign extension, so 0x01, 0x6D gives 365.0. The result is raw and
        // subclasses scale it.
        return ((MSB << 8) & 0x0000ff00) | (LSB & 0xff);
    }

    private int decodeLocation(byte[] payload) {
        switch (payload[0]) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            // Any code outside 0 to 3 gives -1.
            default: return -1;
        }
    }

    protected abstract long decodeDate(byte[] payload);

    public abstract float getTemperature();

    public int getDataLocation() {
        return dataLocation;
    }
}
