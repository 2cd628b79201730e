/*
 * Fake Bluetooth adapter over a fixed set of scan results. It reports itself enabled and capable,
 * hands scanning to a lazily created MockBluetoothLeDeviceScanner built from that same set, and
 * resolves addresses by searching the set. The legacy startLeScan and stopLeScan calls both go
 * through getScanner, so a scan started one way is stopped on the same scanner object.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDeviceScanner;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanCallback;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;

import java.util.Collections;
import java.util.Set;

class MockBluetoothLeAdapter implements BluetoothLeAdapter {

    /**
     * Guards the lazy creation of scanner, so concurrent first calls to getScanner end up with one
     * instance.
     */
    private final Object mLock = new Object();
    private BluetoothLeDeviceScanner scanner;
    private Set<BluetoothLeScanResult> scanResults;

    MockBluetoothLeAdapter(Set<BluetoothLeScanResult> scanResults) {
        this.scanResults = scanResults;
    }

    @Override
    @Deprecated
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void stopLeScan(@NonNull BluetoothLeScanCallback callback) {
        getScanner().stopScan(callback);
    }

    @Override
    @NonNull
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BluetoothLeDeviceScanner getScanner() {
        synchronized (mLock) {
            if (scanner == null) {
                scanner = new MockBluetoothLeDeviceScanner(scanResults);
            }
        }
        return scanner;
    }

    @Override
    @Deprecated
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean startLeScan(@NonNull BluetoothLeScanCallback callback) {
        // The legacy call is mapped to a balanced-mode scan with an empty filter list, and it
        // always returns true.
        ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
        scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
        getScanner().startScan(Collections.<ScanFilter>emptyList(), scanSettingsBuilder.build(),
                callback);
        return true;
    }

    /**
     * The discovery calls and capability checks in this class always return true; nothing is
     * started or cancelled.
     */
    @Override
    public boolean cancelDiscovery() {
        return true;
    }

    @Nullable
    @Override
    public BluetoothLeDevice getRemoteDevice(@NonNull String address) {
        // Only the simulated devices are known; any other address gives null.
        for (BluetoothLeScanResult scanResult : scanResults) {
            // Addresses are compared ignoring case; if two results shared an address, the first in
            // the set's iteration order would win.
            if (scanResult.getDeviceAddress().equalsIgnoreCase(address)) {
                return scanResult.getDevice();
            }
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean isOffloadedFilteringSupported() {
        return true;
    }

    @Override
    public boolean isOffloadedScanBatchingSupported() {
        return true;
    }

    @Override
    public boolean startDiscovery() {
        return true;
    }
}
