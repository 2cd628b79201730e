/*
 * Reads one characteristic and keeps its value both as ASCII text and as its unsigned first byte.
 * start issues readCharacteristic. The callback accepts only the very same characteristic object:
 * GATT_SUCCESS stores both values and reports success, status 137 issues the read again, and
 * GATT_INSUFFICIENT_AUTHENTICATION reports nothing and waits for a later callback. Every other
 * case reports failure. The constructor sets a 5000 ms timeout.
 */
package com.dalsatra.ble_sdk.manager.connection_session.operations;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt;
import com.dalsatra.ble_sdk.utils.Utils;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ReadCharacteristicOperation extends BaseOperation {
    BluetoothLeGatt mGatt;
    BluetoothGattCharacteristic mCharacteristic;
    String mCharacteristicStringValue;
    int mCharacteristicsIntValue;

    @NonNull
    BluetoothLeGattCallback mCallback = new BluetoothLeGattCallback() {

        @Override
        public void onCharacteristicRead(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            // The == test compares object identity. A read for any other characteristic object,
            // even a successful one, falls through to the last branch and reports failure.
            if (status == BluetoothGatt.GATT_SUCCESS && characteristic == mCharacteristic) {

                mCharacteristicStringValue = Utils.leaveAscii(characteristic.getStringValue(0));
                // Holds the first byte as an unsigned value from 0 to 255 (0 for an empty value),
                // whatever the characteristic's real format.
                Integer intValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                mCharacteristicsIntValue = intValue != null ? intValue : 0;

                Timber.d("onCharacteristicRead: %s = %s", EarBleV1Gatt.getNameOf(mCharacteristic), mCharacteristicStringValue);

                reportResult(true);
            }
            // unexpected GATT status 137: read again.
            else if (status == 137 && characteristic == mCharacteristic) {
                Timber.d("onCharacteristicRead: status %d (%s), try again to read", status, Utils.getGattStatusDescription(status));
                // Each status 137 issues another read, with no counter kept here. If that new read
                // cannot be issued, start reports failure.
                ReadCharacteristicOperation.this.start();
            }
            // keep waiting for a further callback.
            else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION && characteristic == mCharacteristic) {
                // Nothing is reported here, so the operation stays open until another
                // onCharacteristicRead for this characteristic arrives.
                Timber.d("onCharacteristicRead: status %d (%s). just wait.", status, Utils.getGattStatusDescription(status));
            }
            else {
                reportResult(false);
            }

        }

    };

    private ReadCharacteristicOperation(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic) {
        mGatt = gatt;
        mCharacteristic = characteristic;
        setOperationTimeout(5000);
    }

    public static ReadCharacteristicOperation create(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic) {
        return new ReadCharacteristicOperation(gatt, characteristic);
    }

    @Override
    public void start() {
        Timber.d("start: " + toString());

        // A false return means no read was issued, so no callback will follow, and failure is
        // reported at once.
        boolean result = mGatt.readCharacteristic(mCharacteristic);

        Timber.d("read started: " + result);
        if (!result) {
            reportResult(false);
        }
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return mCharacteristic;
    }

    public String getStringValue() {
        // Returns null until a read succeeds.
        return mCharacteristicStringValue;
    }

    public int getIntValue() {
        // Returns 0, the int default, until a read succeeds, so that value cannot be told apart
        // from a real first byte of 0.
        return mCharacteristicsIntValue;
    }

    @Override
    public BluetoothLeGattCallback getGattCallback() {
        return mCallback;
    }

    @Override
    public String toString() {
        return "ReadCharacteristicOperation {characteristic = " + EarBleV1Gatt.getNameOf(mCharacteristic) + "}";
    }

    @Override
    public void stop() {

    }
}
