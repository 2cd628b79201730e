/*
 * Wraps the platform BluetoothAdapter behind the SDK's BluetoothLeAdapter interface, mostly by
 * forwarding calls. Legacy LE scans go through a per-callback wrapper kept in a map, so stopLeScan
 * can hand the platform the same object that startLeScan registered. getScanner builds the newer
 * scanner lazily and drops it whenever Bluetooth is off or no scanner is available.
 */
package com.dalsatra.ble_sdk.bluetooth.impl;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDeviceScanner;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class AndroidBluetoothLeAdapter implements BluetoothLeAdapter {
	BluetoothAdapter adapter;
	BluetoothLeDeviceScanner scanner;
	/**
	 * Guards the creation and clearing of the cached scanner in getScanner.
	 */
	private final Object mLock = new Object();
	// wrappers handed to the legacy LE scan API, so the same instance can be stopped later
	private final Map<BluetoothLeScanCallback, LeScanCallbackWrapper> leScanCallbacks = new HashMap<>();

	AndroidBluetoothLeAdapter(BluetoothAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean startDiscovery() {
		return adapter.startDiscovery();
	}

	@Override
	public boolean cancelDiscovery() {
		return adapter.cancelDiscovery();
	}

	@Override
	@Deprecated
	public void stopLeScan(BluetoothLeScanCallback callback) {
		// Removing the entry first means a repeated stop, or a stop for a callback that was never
		// started, does nothing.
		LeScanCallbackWrapper wrapper = leScanCallbacks.remove(callback);
		if (wrapper != null) {
			adapter.stopLeScan(wrapper);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BluetoothLeDeviceScanner getScanner() {
		synchronized (mLock) {
			// Clearing the cache here means that after Bluetooth is turned off and on, the next
			// call builds a fresh scanner from whatever the adapter then returns.
			if (isEnabled() && adapter.getBluetoothLeScanner() != null) {
				if (scanner == null) {
					scanner = new AndroidBluetoothLeDeviceScanner(adapter.getBluetoothLeScanner());
				}
			} else {
				scanner = null;
			}
		}
		return scanner;
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public boolean isOffloadedFilteringSupported() {
		return adapter.isOffloadedFilteringSupported();
	}

	@Override
	public boolean isEnabled() {
		return adapter.isEnabled();
	}

	@Override
	public BluetoothLeDevice getRemoteDevice(String address) {
		// The list is immutable and empty, so this device reports no service UUIDs.
		return new AndroidBluetoothLeDevice(adapter.getRemoteDevice(address), Collections.emptyList());
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public boolean isOffloadedScanBatchingSupported() {
		return adapter.isOffloadedScanBatchingSupported();
	}

	@Override
	@Deprecated
	public boolean startLeScan(BluetoothLeScanCallback callback) {
		LeScanCallbackWrapper wrapper = new LeScanCallbackWrapper(callback);
		// Starting again with the same callback replaces the stored wrapper, so only the latest
		// wrapper can be stopped.
		leScanCallbacks.put(callback, wrapper);
		return adapter.startLeScan(wrapper);
	}

	private static class LeScanCallbackWrapper implements BluetoothAdapter.LeScanCallback {
		private BluetoothLeScanCallback callback;

		public LeScanCallbackWrapper(BluetoothLeScanCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Callback type is always 0 on this path and the advertisement bytes are not used. The
			// device's UUIDs come from BluetoothDevice.getUuids, and there is no manufacturer
			// data.
			callback.onScanResult(0, new AndroidBluetoothLeScanResult(new AndroidBluetoothLeDevice(device), rssi));
		}
	}
}
