/*
 * Scan result built from a BluetoothLeDevice, an RSSI and optional manufacturer data keyed by
 * company id. Name, address and service UUIDs are read from the device on each call, and
 * getDeviceType classifies the device from those UUIDs and the Kelvin manufacturer entry.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo.GalileoGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel.HerschelGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin.KelvinGatt;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt;

import java.util.List;

class MockBluetoothLeScanResult implements BluetoothLeScanResult {
    private BluetoothLeDevice device;
    private int rssi;
    /**
     * May be null; the two-argument constructor passes an empty array, so every manufacturer
     * lookup then returns null.
     */
    private SparseArray<byte[]> manufacturerSpecificData;

    MockBluetoothLeScanResult(BluetoothLeDevice device, int rssi) {
        this(device, rssi, new SparseArray<>());
    }

    MockBluetoothLeScanResult(BluetoothLeDevice device, int rssi, SparseArray<byte[]> manufacturerSpecificData) {
        this.device = device;
        this.rssi = rssi;
        this.manufacturerSpecificData = manufacturerSpecificData;
    }

    @Override
    public String getDeviceName() {
        return device.getName();
    }

    @Override
    public String getDeviceAddress() {
        return device.getAddress();
    }

    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public List<ParcelUuid> getServiceUuids() {
        return device.getServiceUuids();
    }

    @Override
    public byte[] getManufacturerData(int companyIdentifier) {
        // Returns null for an absent company id or a null map.
        return manufacturerSpecificData != null ? manufacturerSpecificData.get(companyIdentifier, null) : null;
    }

    @Override
    public DeviceType getDeviceType() {
        // Checks UUIDs in order and returns on the first hit; for each UUID the EAR_V1 service
        // wins, then any Kelvin manufacturer data, then the Herschel and Galileo services. For
        // [Herschel, EarV1] without Kelvin data, the first UUID already gives EAR_V2_BLE. The
        // Kelvin test ignores the UUID but runs only when at least one UUID exists.
        for (ParcelUuid uuid: getServiceUuids()) {
            if (EarBleV1Gatt.TemperatureService.SERVICE_PARCEL_UUID.equals(uuid)) {
                return DeviceType.EAR_V1_BLE;
            } else if (getManufacturerData(KelvinGatt.MANUFACTURER_ID) != null) {
                return DeviceType.STICK_V1_BLE;
            } else if (HerschelGatt.GARBEVO_SERVICE_PARCEL.equals(uuid)) {
                return DeviceType.EAR_V2_BLE;
            } else if (GalileoGatt.GARBEVO_SERVICE_PARCEL.equals(uuid)) {
                return DeviceType.STICK_V2_BLE;
            }
        }

        // Reached when there are no UUIDs or none matched.
        return null;
    }

    @Override
    public BluetoothLeDevice getDevice() {
        return device;
    }
}
