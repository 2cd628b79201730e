/*
 * Declares a scanner for API level 21 and later; startScan takes platform ScanFilter and
 * ScanSettings objects with a BluetoothLeScanCallback, and stopScan takes a callback too.
 */
package com.dalsatra.ble_sdk.bluetooth;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public interface BluetoothLeDeviceScanner {

    void startScan(final List<ScanFilter> filters, final ScanSettings settings, final BluetoothLeScanCallback callback);

    void stopScan(final BluetoothLeScanCallback callback);
}
