/*
 * Holds the GATT identifiers and advertising data for the Galileo thermometer. The service and
 * request/response characteristic UUIDs come from BleDeviceConfig, and the battery UUIDs are built
 * from 16-bit short ids. createScanFilter uses the service UUID to match advertisements during a
 * scan. getManufacturerData builds a fixed 24-byte payload.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.BleDeviceConfig;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * GalileoGatt
 * Contains a set of constants(characteristic and services uuids and so on) for galileo device
 */
public class GalileoGatt {

    /**
     * Not final, so any caller can reassign it at runtime.
     */
    public static int MANUFACTURER_ID = 76;
    public static final UUID GARBEVO_SERVICE = UUID.fromString(BleDeviceConfig.Galileo.service());

    /**
     * Parcel form of the service UUID, because ScanFilter.Builder takes a ParcelUuid.
     */
    public static final ParcelUuid GARBEVO_SERVICE_PARCEL = new ParcelUuid(GARBEVO_SERVICE);

    public static final UUID REQUEST_CHARACTERISTICS = UUID.fromString(BleDeviceConfig.Galileo.requestCharacteristic());
    public static final UUID RESPONSE_CHARACTERISTICS = UUID.fromString(BleDeviceConfig.Galileo.responseCharacteristic());

    /**
     * Built from short ids, so the values are fixed 128-bit UUIDs on the Bluetooth base UUID
     * rather than values from the config.
     */
    public static final UUID BATTERY_SERVICE_UUID = UUID.fromString(make128("180F"));
    public static final UUID BATTERY_VALUE_CHAR_UUID = UUID.fromString(make128("2A19"));


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static ScanFilter createScanFilter() {
        // Matches only advertisements that list the Galileo service UUID; other fields are left
        // unfiltered.
        return new ScanFilter.Builder().setServiceUuid(GARBEVO_SERVICE_PARCEL).build();
    }


    public static byte[] getManufacturerData() {
        // ByteBuffer.allocate zero-fills, so index 23, which is never written, stays 0 in the
        // returned array.
        ByteBuffer byteBuffer = ByteBuffer.allocate(24);
        byte[] uuidBytes = asBytes(UUID.fromString("724e23cc-dd57-47d0-8aa0-e09cfabad9e7"));

        byteBuffer.put(0, (byte)0xbe);
        byteBuffer.put(1, (byte)0xac);

        // Copies all 16 UUID bytes into indexes 2 to 17, in order from most significant to least.
        for (int i = 2; i <= 17; i++) {
            byteBuffer.put(i, uuidBytes[i - 2]);
        }

        byteBuffer.put(18, (byte)0x00);
        byteBuffer.put(19, (byte)0x09);
        byteBuffer.put(20, (byte)0x00);
        byteBuffer.put(21,(byte)0x06);
        byteBuffer.put(22, (byte)0xb5);

        // Absolute put calls leave the position at 0, but array() returns the whole backing array
        // anyway.
        return byteBuffer.array();


    }

    private static byte[] asBytes(UUID uuid) {
        // ByteBuffer is big-endian by default, so the most significant byte of the UUID comes
        // first.
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return bb.array();
    }


    public static String make128(@NonNull String short128) {
        // Only exactly four characters are accepted, for example "2A19"; any other length throws
        // before the template is touched.
        if (short128.length() != 4) {
            throw new RuntimeException("Wrong short uuid: " + short128);
        }
        String genericUuid = "0000XXXX-0000-1000-8000-00805f9b34fb";
        // For "180F" this gives "0000180F-0000-1000-8000-00805f9b34fb"; the case of the input is
        // kept.
        return genericUuid.replaceFirst("XXXX", short128);
    }

}
