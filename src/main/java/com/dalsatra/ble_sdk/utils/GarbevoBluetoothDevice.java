/*
 * Mutable pair of a DeviceType and a BluetoothLeDevice, created only through the create factory
 * because the constructor is private. The @NonNull hints apply only at creation; the setters take
 * any value, including null, and replace the fields in place.
 */
package com.dalsatra.ble_sdk.utils;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;

public class GarbevoBluetoothDevice {

    private DeviceType type;
	private BluetoothLeDevice device;

	public static GarbevoBluetoothDevice create(@NonNull DeviceType type, @NonNull BluetoothLeDevice device) {
		return new GarbevoBluetoothDevice(type, device);
	}

	private GarbevoBluetoothDevice(@NonNull DeviceType type, @NonNull BluetoothLeDevice device) {
        this.type = type;
		this.device = device;
	}

	public BluetoothLeDevice getDevice() {
		return device;
	}

	public void setDevice(BluetoothLeDevice device) {
		this.device = device;
	}

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }
}
