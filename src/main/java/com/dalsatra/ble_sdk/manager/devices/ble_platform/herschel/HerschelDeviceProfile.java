/*
 * Picks the session's characteristics out of a discovered GATT: request and response from the
 * Garbevo service, and battery level from the battery service. A missing service or characteristic
 * leaves its field null. isValid needs only request and response, so a device without a battery
 * service still passes.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class HerschelDeviceProfile {

    public BluetoothGattCharacteristic request;
    public BluetoothGattCharacteristic response;
    public BluetoothGattCharacteristic batteryLevel;

    public static HerschelDeviceProfile from(@NonNull BluetoothLeGatt gatt) {
        return new HerschelDeviceProfile(gatt);
    }

    private HerschelDeviceProfile(@NonNull BluetoothLeGatt gatt) {
        BluetoothGattService garbevoService = gatt.getService(HerschelGatt.GARBEVO_SERVICE);
        if (garbevoService != null) {
            request = garbevoService.getCharacteristic(HerschelGatt.REQUEST_CHARACTERISTICS);
            response = garbevoService.getCharacteristic(HerschelGatt.RESPONSE_CHARACTERISTICS);
        }
        // The battery lookup does not depend on the Garbevo service, so batteryLevel can be set
        // even when the profile is invalid.
        BluetoothGattService battery = gatt.getService(HerschelGatt.BATTERY_SERVICE_UUID);
        if (battery != null) {
            batteryLevel = battery.getCharacteristic(HerschelGatt.BATTERY_VALUE_CHAR_UUID);
        }
    }

    public boolean isValid() {
        return request != null && response != null;
    }
}
