/*
 * Resolves the Galileo request and response characteristics and the battery level characteristic
 * from a discovered GATT.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GalileoDeviceProfile {
	public BluetoothGattCharacteristic request;
	public BluetoothGattCharacteristic response;

	public BluetoothGattCharacteristic batteryLevel;


	/**
	 * Always returns a profile, even when the services are absent, so callers must check
	 * isValid().
	 */
	public static GalileoDeviceProfile from(@NonNull BluetoothLeGatt gatt) {
		return new GalileoDeviceProfile(gatt);
	}
	
	private GalileoDeviceProfile(@NonNull BluetoothLeGatt gatt) {
		BluetoothGattService galileoService = gatt.getService(GalileoGatt.GARBEVO_SERVICE);
		if (galileoService != null) {
			request = galileoService.getCharacteristic(GalileoGatt.REQUEST_CHARACTERISTICS);
			response = galileoService.getCharacteristic(GalileoGatt.RESPONSE_CHARACTERISTICS);
		}

		BluetoothGattService batteryService = gatt.getService(GalileoGatt.BATTERY_SERVICE_UUID);
		if (batteryService != null) {
			batteryLevel = batteryService.getCharacteristic(GalileoGatt.BATTERY_VALUE_CHAR_UUID);
		}
	}
	
	/**
	 * Requires only the request and response characteristics. A missing battery characteristic
	 * does not invalidate the profile.
	 */
	public boolean isValid() {
		return (request != null && response != null);
	}
}
