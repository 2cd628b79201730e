/*
 * Holds the UUIDs used to find and talk to the thermometer. The main service and its two
 * characteristics come from BleDeviceConfig, while the battery UUIDs are built from 16-bit short
 * forms by make128. It also builds a scan filter on the main service and a fixed 24-byte
 * manufacturer data block.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.BleDeviceConfig;

import java.nio.ByteBuffer;
import java.util.UUID;

public class KelvinGatt {
    public static int MANUFACTURER_ID = 0x4C;

    public static final UUID GARBEVO_SERVICE = UUID.fromString(BleDeviceConfig.Kelvin.service());
    public static final ParcelUuid GARBEVO_SERVICE_PARCEL = new ParcelUuid(GARBEVO_SERVICE);
    public static final UUID REQUEST_CHARACTERISTICS = UUID.fromString(BleDeviceConfig.Kelvin.requestCharacteristic());
    public static final UUID RESPONSE_CHARACTERISTICS = UUID.fromString(BleDeviceConfig.Kelvin.responseCharacteristic());

    public static final UUID BATTERY_SERVICE_UUID = UUID.fromString(make128("180F"));
    public static final UUID BATTERY_VALUE_CHAR_UUID = UUID.fromString(make128("2A19"));

    /**
     * Create filter to allow search by service uuid
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static ScanFilter createScanFilter() {
        // The scan matches devices that advertise the main service UUID.
        return new ScanFilter.Builder()
                .setServiceUuid(GARBEVO_SERVICE_PARCEL)
                .build();
    }

    /**
     * Layout: bytes 0–1 are a fixed prefix, 2–17 are the UUID's 16 bytes, 18–19 major, 20–21
     * minor, 22 power. Byte 23 is never written and stays 0. Absolute puts leave the buffer
     * position alone, and array() returns all 24 bytes.
     */
    public static byte[] getManufacturerData() {
        ByteBuffer payload = ByteBuffer.allocate(24);
        UUID thermoUuid = UUID.fromString("724e23cc-dd57-47d0-8aa0-e09cfabad9e7");
        byte[] prefixBytes = asBytes(thermoUuid);

        payload.put(0, (byte) 0xbe);
        payload.put(1, (byte) 0xac);
        for(int i=2; i<=17; i++){
            payload.put(i, prefixBytes[i-2]);
        }
        //major

        payload.put(18, (byte) 0x00);
        payload.put(19, (byte) 0x09);

        //minor
        payload.put(20, (byte) 0x00);
        payload.put(21, (byte) 0x06);

        //power
        payload.put(22, (byte) 0xB5);

        return payload.array();
    }

    //Bytes for building manufacturer data
    private static byte[] asBytes(UUID uuid) {
        // ByteBuffer is big-endian by default, so the bytes come out in the order of the UUID's
        // text, most significant half first.
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return bb.array();
    }


    /**
     * Expands a 16-bit short UUID into the Bluetooth base UUID; for example "2A19" becomes
     * "00002A19-0000-1000-8000-00805f9b34fb". Only the length is checked here. A 4-character
     * string that is not hex passes this check and fails later in UUID.fromString.
     */
    public static String make128(@NonNull String shortUUID) {
        if (shortUUID.length() != 4) {
            throw new RuntimeException("Wrong short uuid: " + shortUUID);
        }
        String uuid = "0000XXXX-0000-1000-8000-00805f9b34fb".replaceFirst("XXXX", shortUUID);
        return uuid;
    }
}
