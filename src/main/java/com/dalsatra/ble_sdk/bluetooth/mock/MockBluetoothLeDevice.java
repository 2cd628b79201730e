/*
 * Simulated remote device holding a fixed name, address, advertised UUIDs and GATT service list.
 * connectGatt either returns an error GATT or asks the BluetoothLeGattProvider for a working
 * connection, using retryCount to fail a set number of attempts in a row before one succeeds.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;

import java.util.List;

class MockBluetoothLeDevice implements BluetoothLeDevice {

    private String name;
    private String address;
    private List<ParcelUuid> serviceUuids;
    private List<BluetoothGattService> services;
    private BluetoothLeGattProvider gatt;

    /**
     * Null means every attempt connects; otherwise it is the status code the failing attempts
     * report, e.g. 133.
     */
    private Integer connectError;
    /**
     * Failed attempts since the last successful connection; reset to 0 when one succeeds.
     */
    private int retryCount;
    private int maxRetryCount;

    MockBluetoothLeDevice(String name, String address, List<ParcelUuid> serviceUuids,
            List<BluetoothGattService> services, BluetoothLeGattProvider gatt) {
        // No error and a limit of 0, so every attempt connects.
        this(name, address, serviceUuids, services, gatt, null, 0);
    }

    MockBluetoothLeDevice(String name, String address, List<ParcelUuid> serviceUuids,
            List<BluetoothGattService> services, BluetoothLeGattProvider gatt,
            Integer connectError, int maxRetryCount) {
        this.name = name;
        this.address = address;
        this.serviceUuids = serviceUuids;
        this.services = services;
        this.gatt = gatt;

        this.connectError = connectError;
        this.maxRetryCount = maxRetryCount;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String getAddress() {
        return address;
    }

    @Nullable
    @Override
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    @Nullable
    @Override
    public BluetoothLeGatt connectGatt(@NonNull Context context, boolean autoConnect,
            @NonNull BluetoothLeGattCallback gattCallback) {
        // Fails up to maxRetryCount attempts in a row with connectError before connecting.
        if (connectError != null && retryCount < maxRetryCount) {
            retryCount++;
            return new MockBluetoothLeGatt_Error(this, gattCallback, services, connectError);
        } else {
            // Trace with connectError 133 and maxRetryCount 3: calls 1 to 3 return error GATTs and
            // leave retryCount at 1, 2 and 3; call 4 connects here and resets it to 0, so call 5
            // fails again.
            retryCount = 0;
            return gatt.get(context, this, gattCallback, services);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean createBond() {
        // No bonding is attempted, yet getBondState always reports the device as already bonded.
        return false;
    }

    @Override
    public int getBondState() {
        return BluetoothDevice.BOND_BONDED;
    }

}
