/*
 * Turns notifications from the thermometer's response characteristic into listener callbacks and
 * follow-up commands. Each response is first passed raw to the listener, then handled by its
 * opcode. Firmware, battery and serial replies fill fields that build the ConnectedDevice once the
 * ready operation succeeds, and live temperatures are held back until the handshake-complete
 * opcode arrives. Reading the device cache is a chain: an RTC date reply (or, if the date was
 * never set, an RTC counter reply) starts opcode 69 reads, and each read queues the next until the
 * index reaches zero. The cached records are then delivered and the device clock is set to now.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo;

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
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.CachedStickTemperatureResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.ErrorResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.FirmwareResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.GetBatteryVoltageResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.GetRtcCounterResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.GetRtcDateResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.GetSerialNumberResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.GetTemperatureLocationResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.IntermediateTemperatureResponse;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.SetRtcDateRequest;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.commands.StickTemperatureNotificationResponse;
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings;
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GalileoThermometerEventsProcessor {

    /**
     * Used both to report the device address and as the target of every queued command.
     */
    private BluetoothLeGatt gatt;
    private String deviceName, deviceAddress;
    private GalileoDeviceProfile deviceProfile;
    private ConnectionSession.Listener listener;
    private OperationQueue operationQueue;
    private WhiteList whiteList;

    private Version deviceFwVersion;
    /**
     * Starts empty instead of null, so records and the ConnectedDevice built before the serial
     * reply carry "".
     */
    private String serialNumber = "";
    private Float batteryVoltage;
    /**
     * Set only when the device reports a real RTC date; while it is null, cached timestamps are
     * worked out from deviceRtcCounter and phoneLocalDate instead.
     */
    private Date deviceBaseDate;
    private Integer deviceRtcCounter;
    private Date phoneLocalDate;
    /**
     * Collects cached records across successive opcode 69 replies; it is null between cache reads.
     */
    private List<BleTemperatureRecord> cachedTemps;
    /**
     * Becomes true once the cache read ends and is never reset, so later RTC replies do not start
     * another cache read.
     */
    private boolean cacheFetched = false;

    /**
     * Set by opcode 5 and never cleared; until then live temperatures go into the two lists below.
     */
    private boolean handshakeComplete = false;
    private List<BleTemperatureRecord> inHandshakeIntermediateTemps = new ArrayList<>();
    private List<BleTemperatureRecord> inHandshakeFinalTemps = new ArrayList<>();


    public GalileoThermometerEventsProcessor(BluetoothLeGatt gatt, String deviceName, String deviceAddress, ConnectionSession.Listener listener,
                                             GalileoDeviceProfile deviceProfile, OperationQueue operationQueue, WhiteList whiteList) {
        this.gatt = gatt;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.deviceProfile = deviceProfile;
        this.listener = listener;
        this.operationQueue = operationQueue;
        this.whiteList = whiteList;
    }


    public void onSuccessOperationComplete(BaseOperation operation) {
        if (operation instanceof ReportDeviceReadyOperation) {
            // The fields read here come from earlier responses, so any reply that has not arrived
            // yet shows up as null, or "" for the serial.
            ConnectedDevice connectedDevice = ConnectedDevice.from(deviceName, gatt.getDevice().getAddress(), deviceFwVersion,
                                                                    DeviceType.STICK_V2_BLE, serialNumber, batteryVoltage, false);
            listener.onDeviceReady(connectedDevice);
        }
        else if (operation instanceof ReadCharacteristicOperation) {
            // For the battery characteristic the value is only logged; it does not update
            // batteryVoltage, which comes from opcode 10.
            if (GalileoGatt.BATTERY_VALUE_CHAR_UUID.equals(((ReadCharacteristicOperation) operation).getCharacteristic().getUuid())) {
                Timber.d("Stick_v1 battery %d", ((ReadCharacteristicOperation) operation).getIntValue());
            }
        }
    }

    public int onCharacteristicChangedNotification(BluetoothGattCharacteristic characteristic) {
        Timber.d("onCharacteristicChangedNotification");

        // Compares object identity, so only the exact characteristic instance held by the profile
        // passes.
        if (deviceProfile.response != characteristic) {
            Timber.d("not response characteristic changed. Exit.");
            return 0;
        }

        byte[] value = characteristic.getValue();
        if (value == null || value.length == 0) {
            Timber.d("no response data. Exit");
            return 0;
        }

        KCICommandResponse response = new KCICommandResponse(value);
        Timber.d("onCharacteristicChangedNotification: response: %s", response);
        // Every response, known opcode or not, reaches the listener before the opcode checks
        // below.
        listener.onKciCommandResponse(deviceAddress, response);

        // Error
        if (response.getOpCode() == 7) {
            ErrorResponse errorResponse = ErrorResponse.from(response);
            listener.onError(deviceAddress, errorResponse.getErrors());

        }

        // Intermediate temperature
        if (response.getOpCode() == 66) {
            IntermediateTemperatureResponse intermediateTemp =
                    IntermediateTemperatureResponse.from(response);
            Timber.d("onIntermediate temperature: %.2f, index: %d", intermediateTemp.getTemperature(), intermediateTemp.getIndex());
            // The timestamp is the phone's receive time, not a device time.
            BleTemperatureRecord record = new BleTemperatureRecord(
                    intermediateTemp.getTemperature(),
                    System.currentTimeMillis(),
                    true, false, -1
            );
            record.setDeviceData(deviceFwVersion, serialNumber, DeviceType.STICK_V2_BLE);
            // After the handshake, each live reading is delivered at once as a one-element list.
            if (handshakeComplete) {
                List<BleTemperatureRecord> records = new ArrayList<>(1);
                records.add(record);
                listener.onTemperatureRecords(records);
            }
            else {
                Timber.d("inHandshake: postprone intermediate temp");
                inHandshakeIntermediateTemps.add(record);
            }

        }

        // Final temperature
        if (response.getOpCode() == 70) {
            StickTemperatureNotificationResponse temp =
                    StickTemperatureNotificationResponse.from(response);
            BleTemperatureRecord record = new BleTemperatureRecord(
                    temp.getTemperature(),
                    System.currentTimeMillis(),
                    temp.getDataLocation()
            );
            record.setDeviceData(deviceFwVersion, serialNumber, DeviceType.STICK_V2_BLE);
            if (handshakeComplete) {
                List<BleTemperatureRecord> records = new ArrayList<>(1);
                records.add(record);
                listener.onTemperatureRecords(records);
            }
            else {
                Timber.d("inHandshake: postprone final temp");
                inHandshakeFinalTemps.add(record);
            }
        }

        // Firmware version
        if (response.getOpCode() == 2) {
            FirmwareResponse firmwareResponse = FirmwareResponse.from(response);
            deviceFwVersion = firmwareResponse.version();
            Timber.d("FW version: %s", firmwareResponse.versionString());
        }

        // Battery voltage
        if (response.getOpCode() == 10) {
            GetBatteryVoltageResponse batteryResponse = GetBatteryVoltageResponse.from(response);
            batteryVoltage = batteryResponse.getVoltage();
            Timber.d("Battery Voltage: %s", batteryVoltage);

        }

        // Serial number
        if (response.getOpCode() == 8) {
            GetSerialNumberResponse snResponse = GetSerialNumberResponse.from(response);
            serialNumber = snResponse.getAsString();
            Timber.d("Thermometer s/n is %s", serialNumber);
        }


        // Temperature location
        if (response.getOpCode() == -76) {
            Timber.d("Temperature Source have read");
            GetTemperatureLocationResponse temperatureLocationResponse = GetTemperatureLocationResponse.from(response);
            DeviceSettings settings = new DeviceSettings.Builder().temperatureLocation(TemperatureLocation.from(temperatureLocationResponse.getTemperatureSource())).build();

            // Saved settings get the new temperature location merged into them, so other values
            // already stored for this address stay.
            DeviceSettings deviceSettings = whiteList.getDeviceSettingsByAddress(deviceAddress);
            if (deviceSettings != null) {
                deviceSettings.merge(settings);
            } else {
                deviceSettings = settings;
            }
            whiteList.setSettings(deviceAddress, deviceSettings);
        }

        // RTC date
        if (response.getOpCode() == 6) {
            GetRtcDateResponse rtcDateResponse = GetRtcDateResponse.from(response);
            Timber.d("GET RTC response.");
            // If the device clock was never set, the date cannot place cached records, so the
            // counter is requested; its reply (opcode 4) then starts the cache read.
            if (rtcDateResponse.isDefaultDate()) {
                Timber.d("GET RTC response: Thermometer's date hasn't been set, read rtc counter now");
                operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(
                        gatt,
                        deviceProfile.request,
                        KCICommandRequest.with((byte) 4, null)
                ));
            }
            else {
                deviceBaseDate = rtcDateResponse.date();
                Timber.d("GET RTC response: Thermometer base date read: %s", deviceBaseDate.toString());
            }
            // With a default date and no earlier counter reply, nothing here can enable the read
            // yet, so the opcode 4 branch queues it instead.
            if (readyToReadCache() && !cacheFetched) {
                operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(
                        gatt,
                        deviceProfile.request,
                        new KCICommandRequest((byte) 69, null)
                ));
            }
        }

        // RTC counter
        if (response.getOpCode() == 4) {
            GetRtcCounterResponse rtcCounterResponse = GetRtcCounterResponse.from(response);
            // The counter and the phone time are taken together, so later a cached record's
            // counter value can be turned into a phone-time timestamp.
            deviceRtcCounter = rtcCounterResponse.seconds();
            phoneLocalDate = new Date();

            Timber.d("GET_RTC_COUNTER response: %d seconds", deviceRtcCounter);
            if (!cacheFetched) {
                operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(
                        gatt,
                        deviceProfile.request,
                        new KCICommandRequest((byte) 69, null)
                ));
            }
        }

        // Cached temperatures, read one by one until the index drops to zero
        if (response.getOpCode() == 69) {
            CachedStickTemperatureResponse cachedTemp =
                    CachedStickTemperatureResponse.from(response);

            Timber.d("CACHED_TEMP: %s", cachedTemp.toString());
            // An index above zero means a record came back, and the next read is queued right
            // after it; an index of zero or less ends the chain without storing a record.
            if (cachedTemp.tempIndex() > 0) {
                if (cachedTemps == null) {
                    // The capacity is sized from the first index seen, which suggests how many
                    // reads remain.
                    cachedTemps = new ArrayList<>(cachedTemp.tempIndex() + 1);
                }
                BleTemperatureRecord record = new BleTemperatureRecord(
                        cachedTemp.temperature(),
                        calculateTemperatureDate(cachedTemp.seconds()),
                        false, true, cachedTemp.getDataLocation()
                        );
                record.setDeviceData(deviceFwVersion, serialNumber, DeviceType.STICK_V2_BLE);

                Timber.d("CACHED_TEMP: %.2f with date %s", record.getCelsiusTemperature(), new Date(record.getTimestamp()).toString());
                cachedTemps.add(record);
                operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(
                        gatt,
                        deviceProfile.request,
                        new KCICommandRequest((byte) 69, null)
                ));
            }
            else {
                if (cachedTemps != null && !cachedTemps.isEmpty()) {
                    listener.onTemperatureRecords(cachedTemps);
                    // The delivered list goes to the listener, and a fresh list is made the next
                    // time a cache record arrives.
                    cachedTemps = null;
                }
                // Set even when no records were cached, so an empty cache still ends with the
                // clock being set.
                cacheFetched = true;
                // set thermometer RTC date to current
                operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(
                        gatt,
                        deviceProfile.request,
                        SetRtcDateRequest.withNowDate()
                ));

            }
        }

        // Handshake complete
        if (response.getOpCode() == 5) {
            Timber.d("Handshake complete");
            handshakeComplete = true;
            // Runs once per opcode 5 reply; the buffers are emptied, so a repeated reply reports
            // nothing new.
            reportInHandshakeTempsIfAny();
        }

        // Data processed
        if (response.getOpCode() == 13) {
            // The only path that returns 1; every other opcode, and every early exit, returns 0.
            return 1;
        }


        return 0;
    }


    private void reportInHandshakeTempsIfAny() {
        Timber.d("inHandshake postproned temps count: intermediate %d, finals %d",
                inHandshakeIntermediateTemps.size(),
                inHandshakeFinalTemps.size());

        // Final readings take priority: if any arrived during the handshake, the buffered
        // intermediate ones are dropped without being reported.
        if (!inHandshakeFinalTemps.isEmpty()) {
            inHandshakeIntermediateTemps.clear();
            // The records are copied into a new list before the buffer is cleared, so the list
            // handed to the listener is not emptied afterwards.
            List<BleTemperatureRecord> tempsToReport = new ArrayList<>(inHandshakeFinalTemps.size());
            tempsToReport.addAll(inHandshakeFinalTemps);
            inHandshakeFinalTemps.clear();
            listener.onTemperatureRecords(tempsToReport);
        }
        else if (!inHandshakeIntermediateTemps.isEmpty()) {
            List<BleTemperatureRecord> tempsToReport = new ArrayList<>(inHandshakeIntermediateTemps.size());
            tempsToReport.addAll(inHandshakeIntermediateTemps);
            inHandshakeIntermediateTemps.clear();
            listener.onTemperatureRecords(tempsToReport);
        }
    }


    /**
     * Turns a cached record's device counter value into epoch milliseconds, using one of the two
     * time bases set by the RTC replies.
     */
    private long calculateTemperatureDate(long secondsCounter) {
        if (deviceBaseDate != null) {
            // if thermometer has correct date
            return deviceBaseDate.getTime() + secondsCounter * 1000;
        }
        else {
            // Needs deviceRtcCounter and phoneLocalDate, which the opcode 4 branch sets before it
            // queues the first cache read.
            long diff = secondsCounter - deviceRtcCounter;
            if (diff > 0) {
                // A record counted after the counter was read is stamped with the current phone
                // time.
                return System.currentTimeMillis();
            }
            else {
                // For example, a counter read of 1000 and a record at 940 give a diff of -60, so
                // the record is stamped 60,000 ms before the phone time taken with the counter.
                return phoneLocalDate.getTime() + diff * 1000;
            }
        }
    }


    private boolean readyToReadCache() {
        // Either time base is enough for calculateTemperatureDate to place cached records.
        return deviceBaseDate != null || deviceRtcCounter != null;
    }


    public void setSerialNumber(String serialNumber) {
        // A later opcode 8 reply overwrites this value.
        this.serialNumber = serialNumber;
    }


    @Nullable
    public Version getDeviceFwVersion() {
        // Null until the firmware reply (opcode 2) has been handled.
        return deviceFwVersion;
    }
}
