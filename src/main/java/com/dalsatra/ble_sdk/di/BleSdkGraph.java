/*
 * Lists what callers can get from the dependency graph: a scanner and a Bluetooth LE adapter, plus
 * inject methods that fill the injected fields of an SDK object, a manager or a DFU session the
 * caller has already created.
 */
package com.dalsatra.ble_sdk.di;

import com.dalsatra.ble_sdk.BleSdkImpl;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.manager.BleManager;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuConnectionSession;
import com.dalsatra.ble_sdk.manager.scanner.Scanner;

public interface BleSdkGraph {
    Scanner scanner();

    BluetoothLeAdapter adapter();

    void inject(BleSdkImpl ble);

    void inject(BleManager manager);

    void inject(DfuConnectionSession session);
}
