/*
 * Declares a GATT connection as an interface over platform service, characteristic and descriptor
 * types; discovery, read and write requests return a boolean, and BluetoothLeGattCallback has
 * methods of matching names.
 */
package com.dalsatra.ble_sdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

public interface BluetoothLeGatt {

    void close();

    void disconnect();

    boolean discoverServices();

    BluetoothLeDevice getDevice();

    BluetoothGattService getService(UUID uuid);

    List<BluetoothGattService> getServices();

    boolean readCharacteristic(BluetoothGattCharacteristic characteristic);

    boolean refresh();

    /**
     * Unlike the other requests here, returns nothing, so the caller gets no result from it.
     */
    void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean on);

    boolean writeCharacteristic(BluetoothGattCharacteristic characteristic);

    boolean writeDescriptor(BluetoothGattDescriptor descriptor);
}
