/*
 * Adapts the platform BluetoothLeScanner, which is available from Lollipop, to the SDK scanner
 * interface. Each started scan registers a ScanCallbackWrapper stored by SDK callback. The wrapper
 * converts platform ScanResult objects to AndroidBluetoothLeScanResult, with advertised service
 * UUIDs and manufacturer data, before forwarding them. stopScan looks up that wrapper, so the
 * platform stops the same object it started.
 */
package com.dalsatra.ble_sdk.bluetooth.impl;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.RequiresApi;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDeviceScanner;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanCallback;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class AndroidBluetoothLeDeviceScanner implements BluetoothLeDeviceScanner {

	private BluetoothLeScanner scanner;
	/**
	 * Holds one wrapper per SDK callback; starting again with the same callback overwrites the
	 * entry.
	 */
	private Map<BluetoothLeScanCallback, ScanCallbackWrapper> callbacks = new HashMap<>();

	AndroidBluetoothLeDeviceScanner(BluetoothLeScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void startScan(List<ScanFilter> filters, ScanSettings settings, final BluetoothLeScanCallback callback) {
		// With no platform scanner the call is skipped and nothing is recorded, so a later
		// stopScan for this callback does nothing.
		if (this.scanner != null) {
			final ScanCallbackWrapper scanCallbackWrapper = new ScanCallbackWrapper(callback);
			callbacks.put(callback, scanCallbackWrapper);
			this.scanner.startScan(filters, settings, scanCallbackWrapper);
		}
	}

	@Override
	public void stopScan(BluetoothLeScanCallback callback) {
		// The entry is removed even when there is no scanner to stop.
		final ScanCallbackWrapper scanCallbackWrapper = callbacks.remove(callback);
		if (scanCallbackWrapper != null && this.scanner != null) {
			scanner.stopScan(scanCallbackWrapper);
		}
	}

	private static class ScanCallbackWrapper extends ScanCallback {
		BluetoothLeScanCallback callback;

		AndroidBluetoothLeScanResult wrap(ScanResult scanResult) {
			// Without a scan record, UUIDs come from BluetoothDevice.getUuids and there is no
			// manufacturer data. Otherwise the advertised UUIDs are used, defaulting to an empty
			// list.
			if (scanResult.getScanRecord() == null) {
				return new AndroidBluetoothLeScanResult(new AndroidBluetoothLeDevice(scanResult.getDevice()), scanResult.getRssi());
			} else {
				List<ParcelUuid> serviceUuids = scanResult.getScanRecord().getServiceUuids();
				if (serviceUuids == null) {
					serviceUuids = new ArrayList<>();
				}
				return new AndroidBluetoothLeScanResult(new AndroidBluetoothLeDevice(scanResult.getDevice(), serviceUuids),
						scanResult.getRssi(), scanResult.getScanRecord().getManufacturerSpecificData());
			}
		}

		ScanCallbackWrapper(BluetoothLeScanCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			super.onScanResult(callbackType, result);
			callback.onScanResult(callbackType, wrap(result));
		}

		@Override
		public void onBatchScanResults(List<ScanResult> results) {
			super.onBatchScanResults(results);
			// Converts each entry in order, so the SDK callback gets a list of the same size and
			// order.
			List<BluetoothLeScanResult> wrapResults = new ArrayList<>(results.size());
			for (ScanResult res : results) {
				wrapResults.add(wrap(res));
			}
			callback.onBatchScanResults(wrapResults);
		}

		@Override
		public void onScanFailed(int errorCode) {
			super.onScanFailed(errorCode);
			callback.onScanFailed(errorCode);
		}
	}
}
