/*
 * Scan results arrive one at a time or as a batch on no-op methods, so subclasses override only
 * what they handle.
 */
package com.dalsatra.ble_sdk.bluetooth;

import java.util.List;

public abstract class BluetoothLeScanCallback {

    public void onBatchScanResults(List<BluetoothLeScanResult> list) {
    }

    public void onScanFailed(int errorCode) {
    }

    public void onScanResult(int callbackType, BluetoothLeScanResult bluetoothLeScanResult) {
    }
}
