/*
 * Runs a BLE scan through the adapter's scanner wrapper and turns each raw hit into a
 * GarbevoScanResult for the listener. startScan checks the location permission, lets the base
 * class arm the timeout, then starts the wrapped scanner with optional hardware filters in
 * balanced mode. stopScan undoes this through the same callback object. The shared mScanCallback
 * tests each result with the base class's device check, drops results without a device type and
 * forwards the rest through processScanResults. Both callback paths read the base class's stopped
 * flag, so hits that arrive after a stop are discarded.
 */
package com.dalsatra.ble_sdk.manager.scanner;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDeviceScanner;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanCallback;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo.GalileoGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel.HerschelGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin.KelvinGatt;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt;
import com.dalsatra.ble_sdk.utils.DebugEventsBroadcaster;
import com.dalsatra.ble_sdk.utils.GarbevoBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PostLollipopScanner extends Scanner {

    public PostLollipopScanner(BluetoothLeAdapter adapter, Context context) {
        super(adapter, context);
    }

    @Override
    public boolean startScan(long timeoutMillis, @NonNull Listener listener) {
        // From Android M on, scanning needs ACCESS_FINE_LOCATION; without it the method returns
        // false before touching base-class state, so no timer is armed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                Timber.d("Won't start scan as there is no required permissions granted");
                return false;
            }
        }

        // Stores the listener and arms the timeout timer before the platform scan starts, so the
        // stopped flag is already false when the first callback arrives and early results are not
        // dropped.
        super.startScan(timeoutMillis, listener);

        Timber.d("startScan");
        List<ScanFilter> bleScanFilters = new ArrayList<>();

        // Hardware filters for the four device families are added only when the controller
        // supports offloaded filtering; otherwise the list stays empty and matching rests on
        // isDeviceWeAreScanningFor in the callback.
        boolean supportFilteringByService = getBluetoothAdapter().isOffloadedFilteringSupported();
        if (supportFilteringByService) {
            Timber.d("startScan: device capable of offloaded filtering. Setting device service filter");
            bleScanFilters.add(EarBleV1Gatt.createScanFilter());
            bleScanFilters.add(HerschelGatt.createScanFilter());
            bleScanFilters.add(KelvinGatt.createScanFilter());
            bleScanFilters.add(GalileoGatt.createScanFilter());
        }

        boolean scanStarted = false;
        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
        settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);

        BluetoothLeDeviceScanner bluetoothLeDeviceScanner =
                getBluetoothAdapter().getScanner();
        // A null scanner from the adapter means the platform scan is not started and false is
        // returned.
        if (bluetoothLeDeviceScanner != null) {
            bluetoothLeDeviceScanner.startScan(bleScanFilters, settingsBuilder.build(), mScanCallback);
            scanStarted = true;
            DebugEventsBroadcaster.broadcast(appContext, null, "scanning...");
        }
        Timber.d("start scan with %s scanner", bluetoothLeDeviceScanner);
        return scanStarted;
    }

    @Override
    public void stopScan() {
        super.stopScan();

        Timber.d("stopScan()");
        BluetoothLeDeviceScanner bluetoothLeDeviceScanner = getBluetoothAdapter().getScanner();
        Timber.d("stop scan with %s scanner", bluetoothLeDeviceScanner);
        if (bluetoothLeDeviceScanner != null) {
            // Passes the same callback instance that startScan gave to the scanner.
            bluetoothLeDeviceScanner.stopScan(mScanCallback);
            DebugEventsBroadcaster.broadcast(appContext, null, "scan stopped");
        }
    }

    BluetoothLeScanCallback mScanCallback = new BluetoothLeScanCallback() {

        @Override
        public void onScanResult(int callbackType, BluetoothLeScanResult result) {
            super.onScanResult(callbackType, result);
            // Late results after stopScan or the timeout are ignored.
            if (isScanningStopped()) {
                return;
            }

            List<GarbevoScanResult> garbevoScanResultList = new ArrayList<>(1);
            processSingleScanRecord(result, garbevoScanResultList);
            processScanResults(garbevoScanResultList);
        }

        @Override
        public void onBatchScanResults(List<BluetoothLeScanResult> results) {
            super.onBatchScanResults(results);
            if (isScanningStopped()) {
                return;
            }

            // Every entry of the batch goes through the same check, so the list passed on may be
            // shorter than the batch; an empty list is still forwarded to the listener.
            List<GarbevoScanResult> garbevoScanResultList = new ArrayList<>(results.size());
            for (BluetoothLeScanResult scanResult : results) {
                processSingleScanRecord(scanResult, garbevoScanResultList);
            }
            processScanResults(garbevoScanResultList);
        }

        // Appends a result only when the name or service UUIDs match a known device and the scan
        // record yields a non-null device type; otherwise the list is left unchanged.
        private void processSingleScanRecord(BluetoothLeScanResult scanResult, List<GarbevoScanResult> garbevoScanResultList) {
            String deviceName = scanResult.getDeviceName();
            String deviceAddress = scanResult.getDeviceAddress();
            List<ParcelUuid> serviceUuids = scanResult.getServiceUuids();
            boolean weAreScanningForThisOne = isDeviceWeAreScanningFor(deviceName, deviceAddress, serviceUuids);
            if (weAreScanningForThisOne) {
                DeviceType deviceType = scanResult.getDeviceType();
                if (deviceType != null) {
                    garbevoScanResultList.add(GarbevoScanResult.create(GarbevoBluetoothDevice.create(deviceType, scanResult.getDevice()), deviceName, scanResult.getRssi()));
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            DebugEventsBroadcaster.broadcast(appContext, null, "scan failed");
            Timber.d("Call onScanFailed: " + errorCode);
            Timber.d("Call onScanFailed: Is scanning stopped? " + isScanningStopped());
            // SCAN_FAILED_ALREADY_STARTED leaves the running scan and timer untouched. Any other
            // code stops scanning and reports failure to the listener, without passing on the
            // error code.
            if (errorCode != ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
                stopScan();
                getListener().onScanFailed();
            }
        }
    };
}
