/*
 * Finds the characteristics the session needs on a discovered GATT connection. It looks up four
 * services by UUID and picks out seven characteristics into public fields. isValid tells the
 * session whether all of them were found. Instances come only from the static from method, which
 * wraps the private constructor.
 */
package com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt.AutolaunchService;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt.BatteryService;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt.DeviceInfoService;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt.TemperatureService;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class EarV1GarbevoDeviceProfile
{
    static public EarV1GarbevoDeviceProfile from(BluetoothLeGatt gatt)
    {
        return new EarV1GarbevoDeviceProfile(gatt);
    }

    /**
     * These fields stay null when the device lacks either the service or the characteristic.
     * Callers must check isValid before using them.
     */
    public BluetoothGattCharacteristic mDisSoftwareNumberChar;
    public BluetoothGattCharacteristic mDisSerialNumberChar;
    public BluetoothGattCharacteristic mBatteryValueChar;

    public BluetoothGattCharacteristic mRequestChar;
    public BluetoothGattCharacteristic mResponseChar;
    public BluetoothGattCharacteristic mEventChar;

    /**
     * Holds the beacon interval characteristic of the autolaunch service.
     */
    public BluetoothGattCharacteristic mBroadcastTime;

    private EarV1GarbevoDeviceProfile(BluetoothLeGatt gatt)
    {
        // A service the device does not offer comes back as null. The guards below skip its
        // characteristics, so the fields stay null.
        BluetoothGattService deviceInfoService = gatt.getService(DeviceInfoService.SERVICE_UUID);
        BluetoothGattService batteryService    = gatt.getService(BatteryService.SERVICE_UUID);
        BluetoothGattService temperatureService = gatt.getService(TemperatureService.SERVICE_UUID);
        BluetoothGattService autolaunchService = gatt.getService(AutolaunchService.SERVICE_UUID);

        if (deviceInfoService != null)
        {
            mDisSoftwareNumberChar = deviceInfoService.getCharacteristic(DeviceInfoService.SOFTWAREREVISION_CHAR_UUID);
            mDisSerialNumberChar   = deviceInfoService.getCharacteristic(DeviceInfoService.SERIALNUMBER_CHAR_UUID);
        }

        if (batteryService != null)
        {
            mBatteryValueChar      = batteryService.getCharacteristic(BatteryService.VALUE_CHAR_UUID);
        }

        if (temperatureService != null)
        {
            mRequestChar           = temperatureService.getCharacteristic(TemperatureService.REQUEST_CHAR_UUID);
            mResponseChar          = temperatureService.getCharacteristic(TemperatureService.RESPONSE_CHAR_UUID);
            mEventChar             = temperatureService.getCharacteristic(TemperatureService.EVENT_CHAR_UUID);
        }

        if (autolaunchService != null)
        {
            mBroadcastTime         = autolaunchService.getCharacteristic(AutolaunchService.BEACON_INTERVAL_CHAR_UUID);
        }
    }

    /**
     * True only when all seven fields are set. For example, a device with every service except
     * autolaunch still fails, because mBroadcastTime stays null, and the session then drops the
     * connection.
     */
    public boolean isValid()
    {
        if (mDisSoftwareNumberChar == null ||
            mDisSerialNumberChar   == null ||
            mBatteryValueChar      == null ||
            mRequestChar           == null ||
            mResponseChar          == null ||
            mEventChar             == null ||
            mBroadcastTime         == null)
        {
            return false;
        }

        return true;
    }
}
