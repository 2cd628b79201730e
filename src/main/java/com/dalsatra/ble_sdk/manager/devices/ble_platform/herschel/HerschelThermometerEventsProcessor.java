/*
 * Turns notification packets from the thermometer's response characteristic into device state,
 * temperature records and follow-up commands, while a ReportDeviceReadyOperation completion
 * reports the collected device data. Each notification is parsed as a KCICommandResponse and
 * forwarded raw to the listener, then dispatched on its opcode. Firmware, serial number and
 * battery replies fill fields that are later used to build the ConnectedDevice and to tag records.
 * A 0x06 date reply starts the cache read, either directly when the device has a base date or
 * after an RTC counter read. Each cached record reply then requests the next one until an empty
 * reply ends the loop. Live readings that arrive before the 0x05 handshake reply are buffered and
 * delivered in one batch when it arrives.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.BleTemperatureRecord;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.WhiteList;
import com.dalsatra.ble_sdk.manager.connection_session.ConnectionSession;
import com.dalsatra.ble_sdk.manager.connection_session.OperationQueue;
import com.dalsatra.ble_sdk.manager.connection_session.operations.BaseOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ExecuteKCIProtocolCommandOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ReadCharacteristicOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ReportDeviceReadyOperation;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.CachedEarTemperatureResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.EarTemperatureNotificationResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.ErrorResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.FirmwareResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.GetBatteryVoltageResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.GetRtcCounterResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.GetRtcDateResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.GetSerialNumberResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.SetRtcDateRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * This entity is notified about GATT events, parses response packets and enqueues follow-up commands
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class HerschelThermometerEventsProcessor {

    private BluetoothLeGatt gatt;
    private OperationQueue operationQueue;
    private ConnectionSession.Listener listener;
    private HerschelDeviceProfile deviceProfile;
    /**
     * Cached records gathered across successive 0x41 replies. It is null until the first record
     * with a positive index arrives, and it is reset to null after the batch goes to the listener,
     * so each drain starts a new list.
     */
    private List<BleTemperatureRecord> cachedTemps;
    /**
     * Set once the cache loop sees a reply with index 0. It stops later 0x06 or 0x04 replies from
     * starting a second cache read.
     */
    private boolean cacheFetched = false;
    /**
     * False until a 0x05 reply arrives. While it is false, live temperature notifications go to
     * inHandshakeFinalTemps instead of the listener.
     */
    private boolean handshakeComplete = false;
    private List<BleTemperatureRecord> inHandshakeFinalTemps = new ArrayList<>();

    private String deviceName;
    private String deviceAddress;
    private WhiteList whiteList;
    private Version deviceFwVersion;
    /**
     * Empty rather than null until a 0x08 reply or setSerialNumber fills it, so records and a
     * ConnectedDevice built before then carry an empty string.
     */
    private String serialNumber = "";
    private  Float batteryVoltage;

    /**
     * The device date from a 0x06 reply that is not the default date. When it is set, a cached
     * record's timestamp is this date plus the record's seconds.
     */
    private Date deviceBaseDate;
    /**
     * The RTC counter, together with phoneLocalDate (the phone time taken when the counter was
     * read), anchors cached timestamps when the device has no base date.
     */
    private Integer deviceRtcCounter;
    private Date phoneLocalDate;

    public HerschelThermometerEventsProcessor(BluetoothLeGatt gatt,
                                              String deviceName,
                                              String deviceAddress,
                                              ConnectionSession.Listener listener,
                                              HerschelDeviceProfile profile,
                                              OperationQueue queue,
                                              WhiteList whiteList) {
        this.gatt = gatt;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.deviceProfile = profile;
        this.listener = listener;
        this.operationQueue = queue;
        this.whiteList = whiteList;
    }

    /**
     * Only two operation kinds are handled; other operations are ignored. The ready report builds
     * the ConnectedDevice from whatever firmware version, serial number and battery voltage have
     * arrived so far; version and voltage are null if their replies never came. A read of the
     * battery characteristic is only logged.
     */
    public void onSuccessOperationComplete(BaseOperation operation) {
        if (operation instanceof ReportDeviceReadyOperation) {
            // The address is taken from the GATT device itself, not from the deviceAddress passed
            // to the constructor.
            ConnectedDevice connectedDevice = ConnectedDevice.from(deviceName, gatt.getDevice().getAddress(), deviceFwVersion, DeviceType.EAR_V2_BLE, serialNumber, batteryVoltage, false);
            listener.onDeviceReady(connectedDevice);
        } else if (operation instanceof ReadCharacteristicOperation) {
            if (HerschelGatt.BATTERY_VALUE_CHAR_UUID.equals(((ReadCharacteristicOperation) operation).getCharacteristic().getUuid())) {
                Timber.d("Ear_v2 battery %d", ((ReadCharacteristicOperation) operation).getIntValue());
            }
        }
    }

    /**
     * Returns 1 only for a response with opcode 0x0d, and 0 in every other case, including ignored
     * or empty notifications. All other opcodes act only through side effects on the fields, the
     * listener and the operation queue.
     */
    public int onCharacteristicChangedNotification(final BluetoothGattCharacteristic characteristic) {
        Timber.d("onCharacteristicChangedNotification");
        // Compared by reference, so only notifications on the profile's own response
        // characteristic object are parsed.
        if (deviceProfile.response != characteristic) {
            Timber.d("not response characteristic changed. Exit.");
            return 0;
        }

        final byte[] value = characteristic.getValue();
        if (value == null || value.length == 0) {
            Timber.d("no response data. Exit");
            return 0;
        }

        final KCICommandResponse response = new KCICommandResponse(value);
        Timber.d("onCharacteristicChangedNotification: response: %s", response);

        // Every parsed response reaches the listener raw, before any opcode-specific handling
        // below.
        listener.onKciCommandResponse(deviceAddress, response);

        if (response.getOpCode() == (byte) 0x07) {
            final ErrorResponse error = ErrorResponse.from(response);
            listener.onError(deviceAddress, error.getErrors());
        }

        if (response.getOpCode() == (byte) 0x43) {
            final EarTemperatureNotificationResponse temp = EarTemperatureNotificationResponse.from(response);
            Timber.d("TEMP_NOTIFICATION_HERSHEL: %s", temp.toString());

            final BleTemperatureRecord temperatureRecord = new BleTemperatureRecord(temp.getTemperature(), System.currentTimeMillis(), temp.getDataLocation());
            temperatureRecord.setDeviceData(deviceFwVersion, serialNumber, DeviceType.EAR_V2_BLE);

            // After the handshake, a live reading is delivered at once as a one-element list.
            // Before it, the reading waits in inHandshakeFinalTemps until the 0x05 reply flushes
            // it.
            if (handshakeComplete) {
                final List<BleTemperatureRecord> record = new ArrayList<>(1);
                record.add(temperatureRecord);
                listener.onTemperatureRecords(record);
            } else {
                Timber.d("inHandshake: postprone final temp");
                inHandshakeFinalTemps.add(temperatureRecord);
            }
        }

        if (response.getOpCode() == (byte) 0x02) {
            final FirmwareResponse fwResponse = FirmwareResponse.from(response);
            final Version version = fwResponse.version();
            this.deviceFwVersion = version;
            Timber.d("FW version: %s", fwResponse.versionString());
        }

        if (response.getOpCode() == (byte) 0x0A){
            this.batteryVoltage =  GetBatteryVoltageResponse.from(response).getVoltage();
            Timber.d("Battery Voltage: %s", this.batteryVoltage);


        }

        if (response.getOpCode() == (byte) 0x08){
            this.serialNumber = GetSerialNumberResponse.from(response).getAsString();
            Timber.d("Thermometer s/n is %s", serialNumber);
        }

        if (response.getOpCode() == (byte) 0x06) {
            final GetRtcDateResponse rtcResponse = GetRtcDateResponse.from(response);

            Timber.d("GET RTC response.");
            // A default date cannot anchor cached timestamps, so the RTC counter (0x04) is
            // requested instead. Otherwise the reply's date is stored as the base date.
            if (rtcResponse.isDefaultDate()) {
                Timber.d("Thermometer's date hasn't been set, read rtc counter now");
                operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(gatt, deviceProfile.request, KCICommandRequest.with((byte)0x04, null)));
            } else {
                deviceBaseDate = rtcResponse.date();
                Timber.d("Thermometer base date read: %s", this.deviceBaseDate.toString());
            }

            // On a first pass through the default-date branch, deviceRtcCounter is still null, so
            // the cache read is left to the 0x04 reply. With a base date, the read starts here.
            if (readyToReadCache() && !cacheFetched) {
                operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(gatt, deviceProfile.request, new KCICommandRequest((byte)0x41, null)));
            }
        }

        if (response.getOpCode() == (byte) 0x04) {
            final GetRtcCounterResponse counterResponse = GetRtcCounterResponse.from(response);
            this.deviceRtcCounter = counterResponse.seconds();
            // The phone time is taken when the counter reply is handled. This pairs the counter's
            // seconds with a phone timestamp for calculateTemperatureDate.
            this.phoneLocalDate = new Date();

            Timber.d("GET_RTC_COUNTER response: %d seconds", deviceRtcCounter);

            if (!cacheFetched) {
                operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(gatt, deviceProfile.request, new KCICommandRequest((byte)0x41, null)));
            }
        }

        if (response.getOpCode() == (byte) 0x41) {
            final CachedEarTemperatureResponse temperatureResponse = CachedEarTemperatureResponse.from(response);

            Timber.d("CACHED_TEMP: %s", temperatureResponse.toString());

            // A positive index means a record was returned. Each one is stored and the next 0x41
            // is requested, so the loop sends one command per cached record until the device
            // answers with index 0.
            if (temperatureResponse.tempIndex() > 0) {
                if (this.cachedTemps == null)
                    this.cachedTemps = new ArrayList<>(temperatureResponse.tempIndex() + 1);

                final BleTemperatureRecord temperatureRecord = new BleTemperatureRecord(temperatureResponse.temperature(), calculateTemperatureDate(temperatureResponse.seconds()), false, true, temperatureResponse.getDataLocation());
                temperatureRecord.setDeviceData(deviceFwVersion, serialNumber, DeviceType.EAR_V2_BLE);

                Timber.d("CACHED_TEMP: %.2f with date %s", temperatureRecord.getCelsiusTemperature(), new Date(temperatureRecord.getTimestamp()).toString());

                this.cachedTemps.add(temperatureRecord);

                operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(gatt, deviceProfile.request, new KCICommandRequest((byte)0x41, null)));
            } else {
                // 0 records mean that all temps was already read
                if (this.cachedTemps != null && !this.cachedTemps.isEmpty()) {
                    listener.onTemperatureRecords(this.cachedTemps);
                    this.cachedTemps = null;
                }

                // Marked as fetched before the date write is queued, so no later 0x06 or 0x04
                // reply restarts the cache loop.
                cacheFetched = true;

                // need to set proper date
                operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(gatt, deviceProfile.request, SetRtcDateRequest.withNowDate()));
            }
        }

        // Buffered live readings are flushed here, and later readings go straight to the listener.
        if (response.getOpCode() == (byte) 0x05) {
            Timber.d("Handshake complete");
            this.handshakeComplete = true;
            reportInHandshakeTempsIfAny();
        }

        if (response.getOpCode() == (byte) 0x0d) {
            return 1;
        }

        return 0;
    }

    /**
     * The buffer is copied before it is cleared, so the list handed to the listener stays intact
     * while the buffer is emptied for reuse. No call is made when nothing was buffered.
     */
    private void reportInHandshakeTempsIfAny() {
        Timber.d("inHandshake postproned temps count: finals %d", inHandshakeFinalTemps.size());
        if (!inHandshakeFinalTemps.isEmpty()) {
            final List<BleTemperatureRecord> finals = new ArrayList<>(inHandshakeFinalTemps.size());
            finals.addAll(inHandshakeFinalTemps);
            inHandshakeFinalTemps.clear();

            listener.onTemperatureRecords(finals);
        }
    }

    /**
     * Converts device seconds to epoch milliseconds. With a base date the result is base +
     * seconds*1000; for example, 3600 gives base + 3,600,000 ms. Otherwise a 0x04 reply must
     * already have been handled, because deviceRtcCounter and phoneLocalDate are both read. With
     * counter 1000 and record 900 the delta is −100, giving the counter-read phone time minus
     * 100,000 ms. A delta of 0 gives that phone time itself, and a positive delta gives the
     * current time.
     */
    private long calculateTemperatureDate(final long secondsFromDevice) {
        if (deviceBaseDate != null) {
            return deviceBaseDate.getTime() + secondsFromDevice * 1000;
        }

        // take now date and add 'delta' to it
        long deltaSecondsSinceRtcDeviceDate = secondsFromDevice - deviceRtcCounter;
        if (deltaSecondsSinceRtcDeviceDate > 0)
            return System.currentTimeMillis();

        // here we have temp from cache measured before the RTC counter was read
        return phoneLocalDate.getTime() + deltaSecondsSinceRtcDeviceDate * 1000;
    }

    /**
     * True once either time anchor is known, which is the condition calculateTemperatureDate
     * needs.
     */
    private boolean readyToReadCache() {
        return deviceBaseDate != null || deviceRtcCounter != null;
    }

    /**
     * Null until a 0x02 firmware reply has been handled.
     */
    @Nullable
    public Version getDeviceFwVersion() {
        return deviceFwVersion;
    }

    /**
     * Replaces the serial number used for later records and the ready report; a later 0x08 reply
     * overwrites it again.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
