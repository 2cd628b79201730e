/*
 * Writes a text command, then builds a reply that may span several notifications. The first usable
 * notification must start with two digits giving the number of items. Its remaining text and every
 * later chunk are appended until the buffer holds items × mBufferItemSizeChars characters, and
 * then success is reported. For example, with an item size of 4, "03abcd" sets the count to 3 and
 * stores 4 characters; two more 4-character chunks bring the buffer to 12 characters and finish
 * the operation. getProtocolCommandResponse returns the collected text.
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

import java.util.regex.Pattern;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ExecuteLegacyBufferedProtocolCommandOperation extends BaseOperation {
    BluetoothLeGatt mGatt;
    BluetoothGattCharacteristic mCharacteristic;
    String mProtocolCommand;
    Integer mTotalItemsToReceive;
    int mBufferItemSizeChars;

    StringBuilder mResponseBuilder = new StringBuilder();
    /**
     * matches() must cover the whole two-character header, so "3a" or " 3" fail and only "00" to
     * "99" are accepted.
     */
    Pattern p = Pattern.compile("\\d\\d");

    @NonNull
    BluetoothLeGattCallback mCallback = new BluetoothLeGattCallback() {

        @Override
        public void onCharacteristicChanged(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic) {

            // getStringValue(0) decodes the value as a string starting at offset 0.
            final String chunk = Utils.leaveAscii(characteristic.getStringValue(0));

            Timber.d("Received response [%s] for command [%s]", chunk, mProtocolCommand);

            String val = chunk;
            String buffer = null;

            // try to handle case when first two chars represent buffer size.
            // there is a possibility that it is just a regular character, but nothing to be done..
            if (mTotalItemsToReceive == null && chunk.length() >= 2) {
                buffer = chunk.substring(0, 2);
                val = chunk.substring(2);
            }

            // If the header is not two digits, the count stays null and the chunk is dropped
            // without being appended, so the next notification is tried as a header again. A chunk
            // shorter than 2 characters in this state is also dropped.
            if (buffer != null && p.matcher(buffer).matches()) {
                mTotalItemsToReceive = Integer.valueOf(buffer);
            }

            if (mTotalItemsToReceive != null) {
                mResponseBuilder.append(val);

                // A count of "00" finishes at once with an empty response. Otherwise the text
                // length is compared against items × item size, for example 3 × 4 = 12 characters.
                if (mResponseBuilder.length() >= mTotalItemsToReceive * mBufferItemSizeChars || mTotalItemsToReceive == 0 ) {
                    reportResult(true);
                }

                Timber.d("Buffer: %s", mResponseBuilder.toString());
            }

        }

    };

    private ExecuteLegacyBufferedProtocolCommandOperation(BluetoothLeGatt gatt,
                                                          BluetoothGattCharacteristic characteristic,
                                                          String protocolCommand,
                                                          int bufferItemSizeChars) {
        mGatt = gatt;
        mCharacteristic = characteristic;
        mProtocolCommand = protocolCommand;
        mBufferItemSizeChars = bufferItemSizeChars;
        // Only a 5000 ms timeout is set here; the retry count keeps its default of 0.
        setOperationTimeout(5000);
    }

    public static ExecuteLegacyBufferedProtocolCommandOperation create(BluetoothLeGatt gatt,
                                                                       BluetoothGattCharacteristic characteristic,
                                                                       String protocolCommand,
                                                                       int bufferItemSizeChars) {
        return new ExecuteLegacyBufferedProtocolCommandOperation(gatt, characteristic, protocolCommand, bufferItemSizeChars);
    }

    public String getProtocolCommandResponse() {
        return mResponseBuilder.toString();
    }

    public String getProtocolCommand() {
        return mProtocolCommand;
    }

    @Override
    public void start() {
        Timber.d("start: " + toString());

        // setValue(String) encodes the command text as the characteristic value that the write
        // then sends.
        mCharacteristic.setValue(mProtocolCommand);

        boolean result = mGatt.writeCharacteristic(mCharacteristic);

        Timber.d("command %s started: %b", mProtocolCommand, result);
        // No write was issued, so no reply will come, and failure is reported at once.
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
