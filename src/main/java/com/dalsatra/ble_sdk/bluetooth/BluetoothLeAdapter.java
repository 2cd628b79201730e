/*
 * Declares the adapter as an interface that hands out a BluetoothLeDevice for an address and, on
 * Lollipop and later, a BluetoothLeDeviceScanner; startLeScan and stopLeScan take callbacks
 * directly.
 */
package com.dalsatra.ble_sdk.bluetooth;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

public interface BluetoothLeAdapter {

    boolean cancelDiscovery();

    BluetoothLeDevice getRemoteDevice(final String address);

    /**
     * May return null, and callers must run on API level 21 or higher.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    BluetoothLeDeviceScanner getScanner();

    boolean isEnabled();

    boolean isOffloadedFilteringSupported();

    boolean isOffloadedScanBatchingSupported();

    boolean startDiscovery();

    @Deprecated
    boolean startLeScan(BluetoothLeScanCallback bluetoothLeScanCallback);

    @Deprecated
    void stopLeScan(BluetoothLeScanCallback bluetoothLeScanCallback);
}
