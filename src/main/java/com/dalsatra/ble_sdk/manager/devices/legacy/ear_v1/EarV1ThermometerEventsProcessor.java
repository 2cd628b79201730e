/*
 * Turns traffic from an ear thermometer into listener callbacks. It receives completed queue
 * operations and characteristic-change notifications, and it reports device readiness, debug text
 * and lists of temperature records to a ConnectionSession.Listener. Characteristic reads store the
 * firmware version and serial number, and a time-read response stores a pair of device and phone
 * timestamps. Every later record is stamped with whatever of these values is stored at that
 * moment. After parsing a cached batch or a live quick reading, an erase command is queued on the
 * shared OperationQueue and the queue is started.
 */
package com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.BleTemperatureRecord;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.connection_session.ConnectionSession;
import com.dalsatra.ble_sdk.manager.connection_session.OperationQueue;
import com.dalsatra.ble_sdk.manager.connection_session.operations.BaseOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ExecuteLegacyBufferedProtocolCommandOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ExecuteLegacyProtocolCommandOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ReadCharacteristicOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ReportDeviceReadyOperation;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class EarV1ThermometerEventsProcessor {

    private BluetoothLeGatt mGatt;
    private String mDeviceName;
    private String mFirmwareVersion;
    private ConnectionSession.Listener mListener;
    private OperationQueue mOperationsQueue;
    private EarV1GarbevoDeviceProfile mDeviceProfile;
    /**
     * Parsed form of mFirmwareVersion. It keeps its previous value, null at first, when parsing
     * throws.
     */
    private Version mFwVersion;
    private String mSerialNumber;
    /**
     * Phone clock and device clock, captured together when a valid READ_TIME response is handled.
     * Both stay null until then, and they are passed as a pair to every record builder.
     */
    private Long mPhoneLocalTimestamp;
    private Long mThermometerLocalTimestamp;

    public EarV1ThermometerEventsProcessor(BluetoothLeGatt gatt, String deviceName, ConnectionSession.Listener listener,
                                           EarV1GarbevoDeviceProfile profile, OperationQueue operationsQueue) {
        mGatt = gatt;
        mDeviceName = deviceName;
        mListener = listener;
        mDeviceProfile = profile;
        mOperationsQueue = operationsQueue;
    }

    /**
     * Dispatches on the concrete operation type, and other types are ignored. The buffered-command
     * check comes before the plain-command check, so an operation matching both types would reach
     * only the buffered handler.
     */
    public void onSuccessOperationComplete(BaseOperation baseOperation) {
        if (baseOperation instanceof ReportDeviceReadyOperation) {
            // Uses the firmware string and serial number stored by earlier characteristic reads,
            // as they stand at this point.
            ConnectedDevice connectedDevice = ConnectedDevice.from(mDeviceName, mGatt.getDevice().getAddress(), Version.from(mFirmwareVersion), DeviceType.EAR_V1_BLE, mSerialNumber);
            mListener.onDeviceReady(connectedDevice);
        } else if (baseOperation instanceof ReadCharacteristicOperation) {
            ReadCharacteristicOperation readCharacteristicOperation = (ReadCharacteristicOperation) baseOperation;
            handleReadCharacteristicOperation(readCharacteristicOperation.getCharacteristic(), Utils.leaveAscii(readCharacteristicOperation.getStringValue()));
        } else if (baseOperation instanceof ExecuteLegacyBufferedProtocolCommandOperation) {
            ExecuteLegacyBufferedProtocolCommandOperation executeLegacyBufferedProtocolCommandOperation = (ExecuteLegacyBufferedProtocolCommandOperation) baseOperation;
            handleBufferedCommandExecuted(executeLegacyBufferedProtocolCommandOperation.getProtocolCommand(), executeLegacyBufferedProtocolCommandOperation.getProtocolCommandResponse());
        } else if (baseOperation instanceof ExecuteLegacyProtocolCommandOperation) {
            ExecuteLegacyProtocolCommandOperation executeLegacyProtocolCommandOperation = (ExecuteLegacyProtocolCommandOperation) baseOperation;
            handleCommandExecuted(executeLegacyProtocolCommandOperation.getProtocolCommand(), executeLegacyProtocolCommandOperation.getProtocolCommandResponse());
        }
    }

    /**
     * Acts only on a READ_TIME command whose response matches the date validator, and anything
     * else leaves the timestamps unchanged. The 12 characters at indexes 4 to 15 are parsed as
     * device time, and the phone time is read right after, so the two describe about the same
     * moment.
     */
    private void handleCommandExecuted(String command, String response) {
        if (ProtocolCommand.READ_TIME.equalsIgnoreCase(command) && Utils.getThermometerDateResponseValidator().matcher(response).matches()) {
            String serverTime = response.substring(4, 16);
            mThermometerLocalTimestamp = Utils.getTimestampFrom(serverTime);
            mPhoneLocalTimestamp = System.currentTimeMillis();
        }
    }

    /**
     * Handles only READ_CACHE. Records are parsed and delivered to the listener before ERASE_CACHE
     * is queued and the queue started.
     */
    private void handleBufferedCommandExecuted(String command, String response) {
        if (ProtocolCommand.READ_CACHE.equalsIgnoreCase(command)) {
            // we were reading cached temperatures. Parse them
            processCachedTemperatures(response);
            // and erase the cache
            mOperationsQueue.addOperation(ExecuteLegacyProtocolCommandOperation.create(mGatt, mDeviceProfile.mRequestChar, ProtocolCommand.ERASE_CACHE));
            mOperationsQueue.start();
        }
    }

    /**
     * Splits the response into fixed 18-character slices. For example, a 40-character response
     * gives count 2 (indexes 0–17 and 18–35), and the last 4 characters are ignored. Slices
     * failing the record validator are skipped, and the listener is called even when the list ends
     * up empty.
     */
    private void processCachedTemperatures(String lastTemps) {
        Timber.d("processCachedTemperatures: timestamps: thermometer (%s), phoneLocal (%s)", mThermometerLocalTimestamp, mPhoneLocalTimestamp);
        int length = lastTemps.length();
        // each cached record is 18 characters long
        int count = length / 18;
        List<BleTemperatureRecord> resultRecords = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Timber.d("processCachedTemperatures: timestamps: thermometer (%s), phoneLocal (%s)", mThermometerLocalTimestamp, mPhoneLocalTimestamp);
            String eachTemp = lastTemps.substring(i * 18, (i + 1) * 18);
            if (Utils.getTemperatureRecordValidator().matcher(eachTemp).matches()) {
                // Cached records are marked cached() rather than live(). Their timestamps are null
                // if no time response has been handled yet.
                BleTemperatureRecord event = BleTemperatureRecord.builder().withEvent(eachTemp).withTimestamps(mThermometerLocalTimestamp, mPhoneLocalTimestamp).withDataLocation(3).cached().build();
                event.setDeviceData(mFwVersion, mSerialNumber, DeviceType.EAR_V1_BLE);
                resultRecords.add(event);
            }
        }
        mListener.onTemperatureRecords(resultRecords);
    }

    /**
     * Characteristics are matched by reference against the profile's objects, and any other
     * characteristic is ignored.
     */
    private void handleReadCharacteristicOperation(BluetoothGattCharacteristic ch, String value) {
        if (ch == mDeviceProfile.mDisSoftwareNumberChar) {
            // A null value keeps the previous firmware string. Otherwise only digits and dots
            // survive, so "v1.2.3" becomes "1.2.3".
            if (value != null)
                mFirmwareVersion = cleanVersionString(value);
            try {
                mFwVersion = Version.from(mFirmwareVersion);
            } catch (IllegalArgumentException ignored) {

            }
            Timber.d("Device [%s] has version %s  (cleaned version %s)", mDeviceName, value, mFirmwareVersion);
            mListener.onDebugMessage(String.format(Locale.US, "FW is %s", value));
        } else if (ch == mDeviceProfile.mDisSerialNumberChar) {
            Timber.d("Device [%s] has S/N %s", mDeviceName, value);
            mSerialNumber = value;
            mListener.onDebugMessage(String.format(Locale.US, "S/N is %s", value));
        }
    }

    /**
     * Only notifications on the profile's event characteristic, compared by reference, are
     * handled. Its value is read as a string from offset 0.
     */
    public void onCharacteristicChangedNotification(BluetoothGattCharacteristic ch) {
        if (mDeviceProfile.mEventChar == ch) {
            String event = Utils.leaveAscii(ch.getStringValue(0));
            handleThermometerEvent(event);
        }
    }

    private void handleThermometerEvent(String event) {
        // Events not matching the quick-temperature validator are dropped. For a match,
        // ERASE_QUICK_TEMP is queued and the queue started before the record is built. The record
        // uses the 18 characters at indexes 2 to 19, the same width as one cached record.
        if (Utils.getQuickTemperatureRecordValidator().matcher(event).matches()) {
            Timber.d("QuickTemp Received!!!! %s", event);
            mOperationsQueue.addOperation(ExecuteLegacyProtocolCommandOperation.create(mGatt, mDeviceProfile.mRequestChar, ProtocolCommand.ERASE_QUICK_TEMP));
            mOperationsQueue.start();
            processQuickTempEvent(event.substring(2, 20));
        }
    }

    private void processQuickTempEvent(String eachTemp) {
        Timber.d("processQuickTempEvent: timestamps: thermometer (%s), phoneLocal (%s)", mThermometerLocalTimestamp, mPhoneLocalTimestamp);
        BleTemperatureRecord event = BleTemperatureRecord.builder().withEvent(eachTemp).withTimestamps(mThermometerLocalTimestamp, mPhoneLocalTimestamp).withDataLocation(3).live().build();
        event.setDeviceData(mFwVersion, mSerialNumber, DeviceType.EAR_V1_BLE);
        List<BleTemperatureRecord> resultRecords = new ArrayList<>(1);
        resultRecords.add(event);
        mListener.onTemperatureRecords(resultRecords);
    }

    /**
     * Keeps characters in order and drops anything but digits and '.', so "FW 2.10b" gives "2.10".
     * Input with none of these yields an empty string.
     */
    private String cleanVersionString(@NonNull String value) {
        int length = value.length();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            String aChar = value.substring(i, i + 1);
            if (isValidChar(aChar)) {
                builder.append(aChar);
            }
        }
        return builder.toString();
    }

    private boolean isValidChar(CharSequence c) {
        return "0123456789.".contains(c);
    }
}
