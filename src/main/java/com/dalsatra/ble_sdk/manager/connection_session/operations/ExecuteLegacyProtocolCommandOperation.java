/*
 * Writes a text command to a characteristic and takes the next notification as its reply. Any
 * onCharacteristicChanged stores its text and reports success, without checking which
 * characteristic sent it or whether it answers this command. The reply is then read through
 * getProtocolCommandResponse. The constructor sets a 5000 ms timeout, and the retry count stays at
 * 0.
 */
package com.dalsatra.ble_sdk.manager.connection_session.operations;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt;
import com.dalsatra.ble_sdk.utils.Utils;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ExecuteLegacyProtocolCommandOperation extends BaseOperation {
    BluetoothLeGatt mGatt;
    BluetoothGattCharacteristic mCharacteristic;
    String mProtocolCommand;
    String mCommandResponse;

    @NonNull
    BluetoothLeGattCallback mCallback = new BluetoothLeGattCallback() {

        @Override
        public void onCharacteristicChanged(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification overwrites the stored reply, so the response holds the text of the
            // latest one.
            mCommandResponse = Utils.leaveAscii(characteristic.getStringValue(0));
            Timber.d("Received response [%s] for command [%s]", mCommandResponse, mProtocolCommand);
            // Success is reported for any notification text, including an empty one.
            reportResult(true);

        }

    };

    private ExecuteLegacyProtocolCommandOperation(BluetoothLeGatt gatt,
                                                  BluetoothGattCharacteristic characteristic,
                                                  String protocolCommand) {
        mGatt = gatt;
        mCharacteristic = characteristic;
        mProtocolCommand = protocolCommand;
        setOperationTimeout(5000);
    }

    public static ExecuteLegacyProtocolCommandOperation create(BluetoothLeGatt gatt,
                                                               BluetoothGattCharacteristic characteristic,
                                                               String protocolCommand) {
        return new ExecuteLegacyProtocolCommandOperation(gatt, characteristic, protocolCommand);
    }

    public String getProtocolCommand() {
        return mProtocolCommand;
    }

    public String getProtocolCommandResponse() {
        // Returns null until the first notification arrives after start.
        return mCommandResponse;
    }

    @Override
    public void start() {
        Timber.d("start: " + toString());

        // The command text must be placed in the characteristic before the write, because
        // writeCharacteristic sends the value the characteristic holds at that moment.
        mCharacteristic.setValue(mProtocolCommand);

        boolean result = mGatt.writeCharacteristic(mCharacteristic);

        Timber.d("command %s started: %b", mProtocolCommand, result);
        // A false return means the write was never issued, so no reply can arrive; failure is
        // reported at once rather than leaving the operation waiting.
        if (!result) {
            reportResult(false);
        }
    }

    @Override
    public BluetoothLeGattCallback getGattCallback() {
        return mCallback;
    }

    @Override
    public String toString() {
        return "ExecuteProtocolCommandOperation {characteristic = " + EarBleV1Gatt.getNameOf(mCharacteristic) + " command " + mProtocolCommand + "}";
    }

    @Override
    public void stop() {

    }
}
