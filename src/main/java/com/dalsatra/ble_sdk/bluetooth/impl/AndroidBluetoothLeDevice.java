/*
 * Adapts a platform BluetoothDevice to the SDK's BluetoothLeDevice and keeps a list of service
 * UUIDs alongside it. connectGatt wraps the SDK callback in a platform BluetoothGattCallback. That
 * wrapper forwards each event after the base handler runs, replacing the platform BluetoothGatt
 * with an AndroidBluetoothLeGatt. It caches one SDK gatt per platform gatt, so repeated events on
 * a connection hand the callback the same object.
 */
package com.dalsatra.ble_sdk.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.RequiresApi;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AndroidBluetoothLeDevice implements BluetoothLeDevice {

	private BluetoothDevice device;
	/**
	 * The one-argument constructor always sets a list here. The two-argument constructor keeps
	 * exactly what it is given.
	 */
	private List<ParcelUuid> serviceUuids;

	AndroidBluetoothLeDevice(BluetoothDevice device) {
		this.device = device;
		// Starts empty because getUuids can return null, in which case the device reports no
		// UUIDs.
		this.serviceUuids = new ArrayList<>();
		ParcelUuid[] uuids = device.getUuids();
		if (uuids != null) {
			// Copies the array into a mutable list rather than keeping the array itself.
			serviceUuids.addAll(Arrays.asList(uuids));
		}
	}

	/**
	 * Stores the caller's list as given.
	 */
	AndroidBluetoothLeDevice(BluetoothDevice device, List<ParcelUuid> serviceUuids) {
		this.device = device;
		this.serviceUuids = serviceUuids;
	}

	@Override
	public String getName() {
		return device.getName();
	}

	@Override
	public String getAddress() {
		return device.getAddress();
	}

	@Override
	public List<ParcelUuid> getServiceUuids() {
		// Returns the held list itself, so callers see and can change what this object stores.
		return serviceUuids;
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public boolean createBond() {
		// A true result only means bonding was started; the final outcome arrives later through
		// the platform's bond-state broadcasts.
		return device.createBond();
	}

	@Override
	public int getBondState() {
		return device.getBondState();
	}

	@Override
	public BluetoothLeGatt connectGatt(Context context, boolean autoConnect, BluetoothLeGattCallback bluetoothGattCallback) {
		BluetoothGattCallbackWrapper bluetoothGattCallbackWrapper = new BluetoothGattCallbackWrapper(this, bluetoothGattCallback);
		// The object returned here and the ones passed to the callbacks are separate
		// AndroidBluetoothLeGatt instances over the same platform gatt.
		return new AndroidBluetoothLeGatt(this, device.connectGatt(context, autoConnect, bluetoothGattCallbackWrapper));
	}

	private static class BluetoothGattCallbackWrapper extends BluetoothGattCallback {
		BluetoothLeGattCallback callback;
		BluetoothLeDevice device;
		/**
		 * Keyed by platform gatt. Entries are never removed, so the map lives as long as this
		 * wrapper.
		 */
		Map<BluetoothGatt, BluetoothLeGatt> gattMap = new HashMap<>();

		BluetoothGattCallbackWrapper(BluetoothLeDevice device, BluetoothLeGattCallback callback) {
			this.callback = callback;
			this.device = device;
		}

		/**
		 * Example: the first onConnectionStateChange for gatt G creates wrapper W and stores it,
		 * and a later onServicesDiscovered for G receives that same W.
		 */
		private BluetoothLeGatt wrap(BluetoothGatt bluetoothGatt) {
			BluetoothLeGatt gatt = gattMap.get(bluetoothGatt);
			if (gatt == null) {
				gatt = new AndroidBluetoothLeGatt(device, bluetoothGatt);
				gattMap.put(bluetoothGatt, gatt);
			}
			return gatt;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			// Every handler calls the base implementation first, then forwards the status, state
			// and payload values unchanged.
			super.onConnectionStateChange(gatt, status, newState);
			callback.onConnectionStateChange(wrap(gatt), status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			super.onServicesDiscovered(gatt, status);
			callback.onServicesDiscovered(wrap(gatt), status);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			super.onCharacteristicRead(gatt, characteristic, status);
			callback.onCharacteristicRead(wrap(gatt), characteristic, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			super.onCharacteristicWrite(gatt, characteristic, status);
			callback.onCharacteristicWrite(wrap(gatt), characteristic, status);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			super.onCharacteristicChanged(gatt, characteristic);
			callback.onCharacteristicChanged(wrap(gatt), characteristic);
		}

		@Override
		public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			super.onDescriptorRead(gatt, descriptor, status);
			callback.onDescriptorRead(wrap(gatt), descriptor, status);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			super.onDescriptorWrite(gatt, descriptor, status);
			callback.onDescriptorWrite(wrap(gatt), descriptor, status);
		}

		@Override
		public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
			super.onReliableWriteCompleted(gatt, status);
			callback.onReliableWriteCompleted(wrap(gatt), status);
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			super.onReadRemoteRssi(gatt, rssi, status);
			callback.onReadRemoteRssi(wrap(gatt), rssi, status);
		}

		@Override
		public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
			super.onMtuChanged(gatt, mtu, status);
			callback.onMtuChanged(wrap(gatt), mtu, status);
		}
	}
}
