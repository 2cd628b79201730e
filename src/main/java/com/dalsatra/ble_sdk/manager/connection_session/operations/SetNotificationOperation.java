/*
 * Runs one GATT step that turns on updates for a single characteristic. start() enables local
 * notification for it, then writes the client configuration descriptor found by
 * GeneralGatt.NOTIFICATION_DESC_UUID. The outcome arrives later through the callback handed out by
 * getGattCallback(). The operation reports false at once if the descriptor is missing or the write
 * can't be started; otherwise it waits for onDescriptorWrite on the same characteristic object and
 * reports success from the GATT status.
 */
package com.dalsatra.ble_sdk.manager.connection_session.operations;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.devices.GeneralGatt;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt;
import com.dalsatra.ble_sdk.utils.Utils;

import timber.log.Timber;

@TargetApi(18)
public class SetNotificationOperation extends BaseOperation {
    BluetoothLeGatt mGatt;
    BluetoothGattCharacteristic mCharacteristic;
    /**
     * Chooses the descriptor value written in start(): true writes ENABLE_NOTIFICATION_VALUE,
     * false writes ENABLE_INDICATION_VALUE.
     */
    boolean enableNotification = false;

    private SetNotificationOperation(@NonNull BluetoothLeGatt gatt,
                                     @NonNull BluetoothGattCharacteristic characteristic,
                                     boolean enableNotification) {

        mGatt = gatt;
        mCharacteristic = characteristic;
        this.enableNotification = enableNotification;
        // Every instance gets the same timeout of 5000, since create() offers no way to change it.
        setOperationTimeout(5000);
    }

    public static SetNotificationOperation create(@NonNull BluetoothLeGatt gatt,
                                                  @NonNull BluetoothGattCharacteristic characteristic,
                                                  boolean enableNotification) {
        return new SetNotificationOperation(gatt, characteristic, enableNotification);
    }

    @Override
    public void start() {
        Timber.d("start: " + toString());
        // The local flag is passed as true whatever enableNotification holds; that field only
        // picks the descriptor value below.
        mGatt.setCharacteristicNotification(mCharacteristic, true);
        BluetoothGattDescriptor descriptor = mCharacteristic.getDescriptor(
                GeneralGatt.NOTIFICATION_DESC_UUID);
        // The characteristic may not carry the configuration descriptor, in which case there is
        // nothing to write.
        if (descriptor != null) {
            descriptor.setValue(enableNotification ?
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE :
                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            // The return value only says whether the write was queued; the real result comes in
            // onDescriptorWrite, so only a false here is reported right away.
            boolean result = mGatt.writeDescriptor(descriptor);
            Timber.d("descriptor write started: " + result);
            if (!result) {
                reportResult(false);
            }
        } else {
            Timber.d("start: failed as descriptor is null");
            reportResult(false);
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public BluetoothLeGattCallback getGattCallback() {
        return mCallback;
    }

    @NonNull
    BluetoothLeGattCallback mCallback = new BluetoothLeGattCallback() {
        @Override
        public void onDescriptorWrite(BluetoothLeGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Timber.d("onDescriptoeWrite: %s from status %d (%s)",
                    EarBleV1Gatt.getNameOf(descriptor.getCharacteristic()),
                    status,
                    Utils.getGattStatusDescription(status));
            BluetoothGattCharacteristic chrc = descriptor.getCharacteristic();
            // A reference comparison, so descriptor writes for other characteristics are ignored
            // and the operation keeps waiting; they are still logged above.
            if (chrc != mCharacteristic) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportResult(true);
            } else {
                reportResult(false);
            }
        }
    };

    @Override
    public String toString() {
        return "SetNotificationOperation {characteristic = " + EarBleV1Gatt.getNameOf(mCharacteristic) + "}";
    }
}
