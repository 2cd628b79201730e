/*
 * Holds the UUIDs of the Herschel GATT layout and builds the scan filter. The Garbevo UUIDs come
 * from BleDeviceConfig when the class loads, and a string that is not a valid UUID makes
 * fromString throw there.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel;

import android.bluetooth.le.ScanFilter;
import android.os.ParcelUuid;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.BleDeviceConfig;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt;

import java.util.UUID;

public class HerschelGatt {

    public static final UUID GARBEVO_SERVICE = UUID.fromString(BleDeviceConfig.Herschel.service());
    /**
     * ScanFilter.Builder takes a ParcelUuid, so the service UUID is also kept in that form.
     */
    public static final ParcelUuid GARBEVO_SERVICE_PARCEL = new ParcelUuid(GARBEVO_SERVICE);

    public static final UUID REQUEST_CHARACTERISTICS = UUID.fromString(BleDeviceConfig.Herschel.requestCharacteristic());
    public static final UUID RESPONSE_CHARACTERISTICS = UUID.fromString(BleDeviceConfig.Herschel.responseCharacteristic());

    /**
     * The standard 16-bit Battery Service and Battery Level numbers go through make128 to get full
     * UUID strings.
     */
    public static final UUID BATTERY_SERVICE_UUID = UUID.fromString(EarBleV1Gatt.make128("180F"));
    public static final UUID BATTERY_VALUE_CHAR_UUID = UUID.fromString(EarBleV1Gatt.make128("2A19"));

    /**
     * The scan matches only advertisements that list the Garbevo service UUID.
     */
    public static ScanFilter createScanFilter() {
        return new ScanFilter.Builder().setServiceUuid(GARBEVO_SERVICE_PARCEL).build();
    }

}
