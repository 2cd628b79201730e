/*
 * Sends a KCI protocol command by writing its bytes to a characteristic, then waits for a
 * notification answering it. start writes the value and reports failure only if the write cannot
 * be issued. The callback reports success when a notification's first byte equals the command
 * opcode, and skips other notifications, which may answer other commands. The constructor sets a
 * 5000 ms timeout and two retries.
 */
package com.dalsatra.ble_sdk.manager.connection_session.operations;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ExecuteKCIProtocolCommandOperation extends BaseOperation {
    BluetoothLeGatt mGatt;
    BluetoothGattCharacteristic mCharacteristic;
    KCICommandRequest command;
    byte[] response;

    @NonNull
    BluetoothLeGattCallback mCallback = new BluetoothLeGattCallback() {

        @Override
        public void onCharacteristicChanged(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The value is kept in the response field before it is checked.
            response = characteristic.getValue();
            // A null value also counts as success, so an empty notification from the stack ends
            // the operation.
            if (response != null) {
                // if messages don't start with request byte - it's fine - just ignore them.
                if (response.length > 0 && response[0] == command.getOpCode()) {
                    reportResult(true);
                }else{
                    //ignore, it was not my command. just wait for response.
                }
            } else {
                reportResult(true);
            }
        }

    };

    private ExecuteKCIProtocolCommandOperation(@NonNull BluetoothLeGatt gatt,
                                              @NonNull BluetoothGattCharacteristic characteristic,
                                              @NonNull KCICommandRequest command) {
        mGatt = gatt;
        mCharacteristic = characteristic;
        this.command = command;
        // These values are read back through getOperationTimeout and getRetryCount.
        setOperationTimeout(5000);
        setRetryCount(2);
    }

    public static ExecuteKCIProtocolCommandOperation create(@NonNull BluetoothLeGatt gatt,
                                                            @NonNull BluetoothGattCharacteristic characteristic,
                                                            @NonNull KCICommandRequest command) {
        return new ExecuteKCIProtocolCommandOperation(gatt, characteristic, command);
    }

    @Override
    public void start() {
        Timber.d("start: " + toString());

        // The value must be set before writeCharacteristic, which sends whatever value the
        // characteristic holds at that moment.
        mCharacteristic.setValue(command.value());

        boolean result = mGatt.writeCharacteristic(mCharacteristic);

        Timber.d("command %s started: %b", command, result);
        // A false return means no write was issued, so no answering notification can come; failure
        // is reported at once.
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
        return "ExecuteKCIProtocolCommandOperation {command " + command + "}";
    }

    /**
     * start registers nothing, so stop has nothing to undo.
     */
    @Override
    public void stop() {

    }
}
