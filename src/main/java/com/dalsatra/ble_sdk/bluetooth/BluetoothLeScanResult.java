/*
 * Declares one scan result: the device and its address and name, this SDK's DeviceType, RSSI,
 * service UUIDs, and manufacturer data by int id.
 */
package com.dalsatra.ble_sdk.bluetooth;

import android.os.ParcelUuid;

import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.util.List;

public interface BluetoothLeScanResult {

    BluetoothLeDevice getDevice();

    String getDeviceAddress();

    String getDeviceName();

    DeviceType getDeviceType();

    byte[] getManufacturerData(final int id);

    int getRssi();

    List<ParcelUuid> getServiceUuids();
}
