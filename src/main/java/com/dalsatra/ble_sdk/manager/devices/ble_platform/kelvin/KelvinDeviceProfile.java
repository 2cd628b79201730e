/*
 * Looks up the command and reply characteristics in the device's main service and the battery
 * level characteristic in the battery service. Each stays null when its service or characteristic
 * is missing. Only request and response decide validity, so a device with no battery service still
 * counts as valid.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class KelvinDeviceProfile {

    public static KelvinDeviceProfile from(@NonNull BluetoothLeGatt bluetoothGatt) {
        return new KelvinDeviceProfile(bluetoothGatt);
    }

    private KelvinDeviceProfile(@NonNull BluetoothLeGatt bluetoothGatt) {
        BluetoothGattService mainService = bluetoothGatt.getService(KelvinGatt.GARBEVO_SERVICE);
        if (mainService != null) {
            request = mainService.getCharacteristic(KelvinGatt.REQUEST_CHARACTERISTICS);
            response = mainService.getCharacteristic(KelvinGatt.RESPONSE_CHARACTERISTICS);
        }

        BluetoothGattService batteryService = bluetoothGatt.getService(KelvinGatt.BATTERY_SERVICE_UUID);
        if (batteryService != null) {
            batteryLevel = batteryService.getCharacteristic(KelvinGatt.BATTERY_VALUE_CHAR_UUID);
        }
    }

    /**
     * The session writes commands to request and enables notifications on response.
     */
    public BluetoothGattCharacteristic request;
    public BluetoothGattCharacteristic response;
    public BluetoothGattCharacteristic batteryLevel;

    public boolean isValid() {
        return request != null && response != null;
    }
}
