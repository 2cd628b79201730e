/*
 * Wraps a platform BluetoothGatt so SDK code works with BluetoothLeGatt, forwarding each call
 * unchanged and keeping the SDK device it belongs to. Results of reads, writes and service
 * discovery arrive through the callback given at connect time. The booleans returned here only say
 * whether a request was started. refresh reaches a platform method through reflection.
 */
package com.dalsatra.ble_sdk.bluetooth.impl;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

class AndroidBluetoothLeGatt implements BluetoothLeGatt {
	private BluetoothGatt bluetoothGatt;
	private BluetoothLeDevice device;

	AndroidBluetoothLeGatt(BluetoothLeDevice device, BluetoothGatt bluetoothGatt) {
		this.bluetoothGatt = bluetoothGatt;
		this.device = device;
	}

	@Override
	public BluetoothLeDevice getDevice() {
		return device;
	}

	@Override
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
		// This only changes local delivery of notifications. Enabling them on the remote side
		// needs a separate writeDescriptor on the characteristic's client configuration
		// descriptor.
		bluetoothGatt.setCharacteristicNotification(characteristic, enable);
	}

	@Override
	public boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
		return bluetoothGatt.writeDescriptor(descriptor);
	}

	@Override
	public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		return bluetoothGatt.writeCharacteristic(characteristic);
	}

	@Override
	public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
		return bluetoothGatt.readCharacteristic(characteristic);
	}

	@Override
	public BluetoothGattService getService(UUID uuid) {
		return bluetoothGatt.getService(uuid);
	}

	@Override
	public boolean discoverServices() {
		return bluetoothGatt.discoverServices();
	}

	@Override
	public void close() {
		// Releases the platform gatt; calls made afterwards go to a closed connection.
		bluetoothGatt.close();
	}

	@Override
	public void disconnect() {
		bluetoothGatt.disconnect();
	}

    @Override
    public List<BluetoothGattService> getServices() {
        return bluetoothGatt.getServices();
    }

    @Override
	public boolean refresh(){
		return refreshDeviceCache(bluetoothGatt);
	}

	//hidden method in BluetoothGatt to clear local cache and do a refresh of device cache by android
	private boolean refreshDeviceCache(BluetoothGatt gatt) {
		try {
			// Looks up a public no-argument method named refresh on the runtime class. Any
			// exception during lookup or invocation is logged and yields false.
			Method localMethod = gatt.getClass().getMethod("refresh");
			if (localMethod != null) {
				return ((Boolean)localMethod.invoke(gatt)).booleanValue();
			}

		} catch (Exception e) {
			Timber.e("An exception occured while refreshing device");
		}
		return false;
	}
}
