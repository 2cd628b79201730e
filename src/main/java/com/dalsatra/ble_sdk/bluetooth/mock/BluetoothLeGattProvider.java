/*
 * Supplies the simulated GATT connection for a mock device: MockBluetoothLeDevice.connectGatt
 * calls get with its own service list once an attempt is allowed to succeed, and BluetoothModule
 * passes constructor references as implementations.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;

import java.util.List;

interface BluetoothLeGattProvider {

    BluetoothLeGatt get(@NonNull Context context, @NonNull BluetoothLeDevice device,
            @NonNull BluetoothLeGattCallback gattCallback, List<BluetoothGattService> services);

}
