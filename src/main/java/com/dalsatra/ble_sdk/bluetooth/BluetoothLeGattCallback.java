/*
 * Receives GATT connection events through methods that do nothing by default, so a subclass
 * overrides only the events it needs; each method takes a BluetoothLeGatt first, and most also
 * carry an int status.
 */
package com.dalsatra.ble_sdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public abstract class BluetoothLeGattCallback {

    /**
     * Has no status argument, unlike every other method in this class.
     */
    public void onCharacteristicChanged(final BluetoothLeGatt gatt, final BluetoothGattCharacteristic characteristic) {
    }

    public void onCharacteristicRead(final BluetoothLeGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
    }

    public void onCharacteristicWrite(final BluetoothLeGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
    }

    /**
     * The status comes before newState, so an override must not swap these two ints.
     */
    public void onConnectionStateChange(final BluetoothLeGatt gatt, final int status, final int newState) {
    }

    public void onDescriptorRead(final BluetoothLeGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
    }

    public void onDescriptorWrite(final BluetoothLeGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
    }

    public void onMtuChanged(final BluetoothLeGatt gatt, final int maxPacketSize, final int status) {
    }

    public void onReadRemoteRssi(final BluetoothLeGatt gatt, final int RSSI, final int status) {
    }

    public void onReliableWriteCompleted(final BluetoothLeGatt gatt, final int status) {
    }

    public void onServicesDiscovered(final BluetoothLeGatt gatt, final int status) {
    }
}
