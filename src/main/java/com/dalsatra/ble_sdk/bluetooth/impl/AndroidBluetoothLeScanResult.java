/*
 * Holds one scan sighting: an SDK device, its signal strength and optional manufacturer data keyed
 * by manufacturer ID. Name, address and service UUIDs are read from the device each time they are
 * asked for. getDeviceType maps the first recognised service UUID to a DeviceType.
 */
package com.dalsatra.ble_sdk.bluetooth.impl;

import android.os.ParcelUuid;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo.GalileoGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel.HerschelGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin.KelvinGatt;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt;

import java.util.List;

class AndroidBluetoothLeScanResult implements BluetoothLeScanResult {

	private BluetoothLeDevice device;
	private int rssi;
	/**
	 * Null when built without a scan record, and then getManufacturerData returns null for every
	 * ID.
	 */
	private SparseArray<byte[]> manufacturerData;

	AndroidBluetoothLeScanResult(BluetoothLeDevice device, int rssi) {
		this(device, rssi, null);
	}

	AndroidBluetoothLeScanResult(BluetoothLeDevice device, int rssi, SparseArray<byte[]> manufacturerData) {
		this.device = device;
		this.rssi = rssi;
		this.manufacturerData = manufacturerData;
	}

	@Override
	public String getDeviceName() {
		return device.getName();
	}

	@Override
	public String getDeviceAddress() {
		return device.getAddress();
	}

	@Override
	public int getRssi() {
		return rssi;
	}

	@Override
	@Nullable
	public List<ParcelUuid> getServiceUuids() {
		return device.getServiceUuids();
	}

	@Override
	public byte[] getManufacturerData(int manufacturerId) {
		// Also returns null when the data holds no entry for that ID.
		return manufacturerData != null ? manufacturerData.get(manufacturerId, null) : null;
	}

	@Override
	public DeviceType getDeviceType() {
		final List<ParcelUuid> serviceUuids = getServiceUuids();
		if (serviceUuids == null) {
			return null;
		}
		// Checks UUIDs in list order and the first match decides. For example, a list of an
		// unknown UUID, then the Herschel service, then the Kelvin service yields EAR_V2_BLE. If
		// nothing matches, the method returns null.
		for (ParcelUuid parcelUuid : serviceUuids) {
			if (EarBleV1Gatt.TemperatureService.SERVICE_PARCEL_UUID.equals(parcelUuid)) {
				return DeviceType.EAR_V1_BLE;
			} else if (HerschelGatt.GARBEVO_SERVICE_PARCEL.equals(parcelUuid)) {
				return DeviceType.EAR_V2_BLE;
			} else if (KelvinGatt.GARBEVO_SERVICE_PARCEL.equals(parcelUuid)) {
				return DeviceType.STICK_V1_BLE;
			} else if (GalileoGatt.GARBEVO_SERVICE_PARCEL.equals(parcelUuid)) {
				return DeviceType.STICK_V2_BLE;
			}
		}
		return null;
	}

	@Override
	public BluetoothLeDevice getDevice() {
		return device;
	}
}
