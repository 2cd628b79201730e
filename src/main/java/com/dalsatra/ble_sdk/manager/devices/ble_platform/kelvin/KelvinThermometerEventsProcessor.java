/*
 * Turns notifications on the device's response characteristic into KCI protocol responses and acts
 * on each by its op code. It records device facts, forwards errors and temperatures to the session
 * listener, and queues follow-up commands on the operation queue. Readings that arrive before the
 * op code 5 response are held back and flushed once it arrives. An RTC date (6) or RTC counter (4)
 * response leads to op code 69 requests, which pull cached readings one per response until an
 * index of 0 ends the batch. The firmware version, serial number and battery voltage gathered here
 * go into the device reported when a ReportDeviceReadyOperation succeeds.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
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

@TargetApi(18)
public class KelvinThermometerEventsProcessor {
    private BluetoothLeGatt gatt;
    private String deviceName;
    private String deviceAddress;
    private KelvinDeviceProfile deviceProfile;
    private ConnectionSession.Listener listener;

    private Version deviceFwVersion;
    /**
     * Collects one cached-reading batch; stays null between batches and is set back to null after
     * the batch is handed to the listener.
     */
    private List<BleTemperatureRecord> cachedTemps;
    /**
     * Set once the device reports no more cached readings; it stops the RTC responses from asking
     * for the cache again. Nothing here resets it.
     */
    private boolean cacheFetched = false;
    /**
     * Set only by the op code 5 response; until then live readings are buffered in the two lists
     * below rather than reported.
     */
    private boolean handshakeComplete = false;
    private List<BleTemperatureRecord> inHandshakeIntermediateTemps = new ArrayList<>();
    private List<BleTemperatureRecord> inHandshakeFinalTemps = new ArrayList<>();
    /**
     * Empty until an op code 8 response or setSerialNumber supplies a value, so records built
     * earlier carry an empty serial.
     */
    private String serialNumber = "";
    private Float batteryVoltage;

    /**
     * Time references for cached readings: either a real base date from the device, or a device
     * counter paired with the phone time at which it was read.
     */
    private Date deviceBaseDate;
    private Integer deviceRtcCounter;
    private Date phoneLocalDate;

    private OperationQueue operationQueue;
    private WhiteList whiteList;

    public KelvinThermometerEventsProcessor(BluetoothLeGatt gatt,
                                     String deviceName,
                                     String deviceAddress, ConnectionSession.Listener listener,
                                     KelvinDeviceProfile deviceProfile,
                                     OperationQueue operationQueue,
                                     WhiteList whiteList) {
        this.gatt = gatt;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.deviceProfile = deviceProfile;
        this.listener = listener;
        this.operationQueue = operationQueue;
        this.whiteList = whiteList;
    }

    /**
     * Uses whatever state the responses have set so far, so a missing version or voltage is passed
     * as null and a missing serial as empty. The address comes from the GATT device rather than
     * the stored address field.
     */
    public void onSuccessOperationComplete(BaseOperation operation) {
        if (operation instanceof ReportDeviceReadyOperation) {
            ConnectedDevice device = ConnectedDevice.from(deviceName,
                    gatt.getDevice().getAddress(), this.deviceFwVersion, DeviceType.STICK_V1_BLE, serialNumber, batteryVoltage, false);
            listener.onDeviceReady(device);
        } else if (operation instanceof ReadCharacteristicOperation) {
            // A battery characteristic read is only logged; batteryVoltage is set solely from the
            // op code 10 response.
            if (KelvinGatt.BATTERY_VALUE_CHAR_UUID.equals(((ReadCharacteristicOperation) operation)
                    .getCharacteristic().getUuid())) {
                int batteryValue = ((ReadCharacteristicOperation) operation)
                        .getIntValue();
                Timber.d("Stick_v1 battery %d", batteryValue);
            }
        }
    }

    /**
     * Returns 1 only when the response has op code 13, and 0 for every other case, including other
     * characteristics and empty data.
     */
    public int onCharacteristicChangedNotification(BluetoothGattCharacteristic characteristic) {
        Timber.d("onCharacteristicChangedNotification");
        // Compares by reference, so only the exact characteristic object held by the profile is
        // accepted.
        if (deviceProfile.response != characteristic) {
            Timber.d("not response characteristic changed. Exit.");
            return 0;
        }

        byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            KCICommandResponse response = new KCICommandResponse(data);
            Timber.d("onCharacteristicChangedNotification: response: %s", response);

            // The listener gets every parsed response before the op-code-specific handling below,
            // so specific responses such as errors reach it twice.
            listener.onKciCommandResponse(deviceAddress, response);

            // error report
            if (response.getOpCode() == 7) {
                ErrorResponse errResponse = ErrorResponse.from(response);
                listener.onError(deviceAddress, errResponse.getErrors());
            }

            // intermediate temperature
            if (response.getOpCode() == 66) {

                IntermediateTemperatureResponse itr = IntermediateTemperatureResponse.from(response);
                Timber.d("onIntermediate temperature: %.2f, index: %d", itr.getTemperature(), itr.getIndex());

                // Live readings are stamped with the phone's clock at receipt, not a device time.
                BleTemperatureRecord record = new BleTemperatureRecord(itr.getTemperature(), System.currentTimeMillis(), true, false, -1);
                record.setDeviceData(this.deviceFwVersion, serialNumber, DeviceType.STICK_V1_BLE);

                // Before the handshake ends the record is buffered; reportInHandshakeTempsIfAny
                // later decides which buffered records are sent.
                if (handshakeComplete) {
                    List<BleTemperatureRecord> records = new ArrayList<>(1);
                    records.add(record);
                    listener.onTemperatureRecords(records);
                } else {
                    Timber.d("inHandshake: postprone intermediate temp");
                    inHandshakeIntermediateTemps.add(record);
                }

            }
            // final temperature
            if (response.getOpCode() == 70) {

                StickTemperatureNotificationResponse str = StickTemperatureNotificationResponse.from(response);

                BleTemperatureRecord record = new BleTemperatureRecord(str.getTemperature(), System.currentTimeMillis(), str.getDataLocation());
                record.setDeviceData(this.deviceFwVersion, serialNumber, DeviceType.STICK_V1_BLE);

                if (handshakeComplete) {
                    List<BleTemperatureRecord> records = new ArrayList<>(1);
                    records.add(record);
                    listener.onTemperatureRecords(records);
                } else {
                    Timber.d("inHandshake: postprone final temp");
                    inHandshakeFinalTemps.add(record);
                }

            }

            // firmware version
            if (response.getOpCode() == 2) {

                FirmwareResponse fwr = FirmwareResponse.from(response);
                deviceFwVersion = fwr.version();
                Timber.d("FW version: %s", fwr.versionString());
            }

            // battery voltage
            if (response.getOpCode() == 10) {
                GetBatteryVoltageResponse bvr = GetBatteryVoltageResponse.from(response);
                batteryVoltage = bvr.getVoltage();
                Timber.d("Battery Voltage: %s", batteryVoltage);
            }

            // serial number
            if (response.getOpCode() == 8) {
                GetSerialNumberResponse snr = GetSerialNumberResponse.from(response);
                serialNumber = snr.getAsString();
                Timber.d("Thermometer s/n is %s", serialNumber);
            }

            // temperature location
            if (response.getOpCode() == -76) {
                Timber.d("Temperature Source have read");
                GetTemperatureLocationResponse tlr = GetTemperatureLocationResponse.from(response);

                // Builds settings carrying only the location. If the white list already holds
                // settings for this address, the new values are merged into them and the merged
                // object is saved; otherwise the new settings are saved alone.
                DeviceSettings settings = new DeviceSettings.Builder()
                        .temperatureLocation(TemperatureLocation.from(tlr.getTemperatureSource()))
                        .build();
                DeviceSettings dbSettings = whiteList.getDeviceSettingsByAddress(deviceAddress);
                if(dbSettings != null) {
                    dbSettings.merge(settings);
                    settings = dbSettings;
                }
                whiteList.setSettings(deviceAddress, settings);
            }

            // RTC date
            if (response.getOpCode() == 6) {
                GetRtcDateResponse rtcReponse = GetRtcDateResponse.from(response);
                Timber.d("GET RTC response.");
                // With a default date there is no usable base date, so the RTC counter (op code 4)
                // is requested instead and deviceBaseDate stays null.
                if (rtcReponse.isDefaultDate()) {
                    Timber.d("GET RTC response: Thermometer's date hasn't been set, read rtc counter now");
                    KCICommandRequest cmd = KCICommandRequest.with((byte) 4, null);

                    operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(gatt, deviceProfile.request, cmd));
                } else {
                    deviceBaseDate = rtcReponse.date();
                    Timber.d("GET RTC response: Thermometer base date read: %s", deviceBaseDate.toString());
                }

                // After a default date this check usually fails, so the cache request is left to
                // the op code 4 handler once the counter arrives.
                if (readyToReadCache() && !cacheFetched) {
                    operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(gatt, deviceProfile.request, new KCICommandRequest((byte) 69, null)));
                }
            }

            // RTC counter
            if (response.getOpCode() == 4) {
                // The counter and the phone time are captured together; calculateTemperatureDate
                // treats them as the same instant.
                GetRtcCounterResponse rtcCounterResponse = GetRtcCounterResponse.from(response);
                deviceRtcCounter = rtcCounterResponse.seconds();
                phoneLocalDate = new Date();
                Timber.d("GET_RTC_COUNTER response: %d seconds", deviceRtcCounter);

                // Asks for the cache without checking for a base date, since a counter is now
                // available.
                if (!cacheFetched) {
                    operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(gatt, deviceProfile.request, new KCICommandRequest((byte) 69, null)));
                }
            }



            // cached temperature
            if (response.getOpCode() == 69) {
                CachedStickTemperatureResponse ctr = CachedStickTemperatureResponse.from(response);
                Timber.d("CACHED_TEMP: %s", ctr.toString());

                // A positive index means a stored reading is present; an index of 0 marks the end
                // of the cache.
                if (ctr.tempIndex() > 0) {
                    if (cachedTemps == null) {
                        // Capacity is sized from the first index seen; later readings still append
                        // past it if needed.
                        cachedTemps = new ArrayList<>(ctr.tempIndex() + 1);
                    }
                    BleTemperatureRecord record = new BleTemperatureRecord(ctr.temperature(), calculateTemperatureDate(ctr.seconds()), false, true, ctr.getDataLocation());
                    record.setDeviceData(this.deviceFwVersion, serialNumber, DeviceType.STICK_V1_BLE);
                    Timber.d("CACHED_TEMP: %.2f with date %s", record.getCelsiusTemperature(), new Date(record.getTimestamp()).toString());
                    cachedTemps.add(record);

                    //Cached temperatures arrive one by one, so keep asking until there is none left
                    operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(gatt, deviceProfile.request, new KCICommandRequest((byte) 69, null)));
                } else {
                    // An empty cache reports nothing, but the batch still counts as fetched and
                    // the device clock is still set.
                    if ((cachedTemps != null) && !cachedTemps.isEmpty()) {
                        listener.onTemperatureRecords(cachedTemps);
                        cachedTemps = null;
                    }

                    cacheFetched = true;
                    // The device clock is set to now only after the cache has been read, since
                    // cached timestamps are derived from the old clock reference.
                    operationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(gatt, deviceProfile.request, SetRtcDateRequest.withNowDate()));
                }
            }

            // handshake complete
            if (response.getOpCode() == 5) {
                Timber.d("Handshake complete");
                // From here on, live readings go straight to the listener.
                handshakeComplete = true;
                reportInHandshakeTempsIfAny();
            }

            if (response.getOpCode() == 13) {
                return 1;
            }

            return 0;
        } else {
            Timber.d("no response data. Exit");
            return 0;
        }
    }

    /**
     * Final readings take priority: if any are buffered, the buffered intermediates are discarded.
     * For example, with 3 intermediates and 1 final buffered, the listener gets a list with just
     * the final, and both buffers end empty. Only if there is no final are the intermediates sent.
     * Records are copied into a new list before the buffer is cleared, so the listener's list is
     * not emptied afterwards.
     */
    private void reportInHandshakeTempsIfAny() {
        Timber.d("inHandshake postproned temps count: intermediate %d, finals %d", inHandshakeIntermediateTemps.size(), inHandshakeFinalTemps.size());
        if (!inHandshakeFinalTemps.isEmpty()) {
            inHandshakeIntermediateTemps.clear();
            List<BleTemperatureRecord> records = new ArrayList<>(inHandshakeFinalTemps.size());

            records.addAll(inHandshakeFinalTemps);
            inHandshakeFinalTemps.clear();

            listener.onTemperatureRecords(records);
        } else if (!inHandshakeIntermediateTemps.isEmpty()) {
            List<BleTemperatureRecord> records = new ArrayList<>(inHandshakeIntermediateTemps.size());

            records.addAll(inHandshakeIntermediateTemps);
            inHandshakeIntermediateTemps.clear();

            listener.onTemperatureRecords(records);
        }
    }


    /**
     * Cached readings can only be dated once one of the two time references has been read.
     */
    private boolean readyToReadCache() {
        return deviceBaseDate != null || deviceRtcCounter != null;
    }

    /**
     * Converts a reading's device counter to epoch milliseconds. With a base date it is base plus
     * seconds, so 3600 gives an hour after the base date. Otherwise it needs deviceRtcCounter and
     * phoneLocalDate to be set.
     */
    private long calculateTemperatureDate(long secondsCounter) {
        if (deviceBaseDate != null) {
            return deviceBaseDate.getTime() + secondsCounter*1000;
        }

        // Offset from the moment the counter was read. For example, a counter read at 1000 and a
        // reading at 400 give -600, so the reading is dated 600000 ms before phoneLocalDate.
        long timeDifferenceFromNow = (secondsCounter - deviceRtcCounter);
        // A reading with a later counter than the one read is dated with the current phone time
        // instead.
        if (timeDifferenceFromNow > 0) {
            return System.currentTimeMillis();
        }

        return phoneLocalDate.getTime() + (timeDifferenceFromNow*1000);
    }

    /**
     * A later op code 8 response overwrites this value.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Null until an op code 2 response has been handled.
     */
    @Nullable
    public Version getDeviceFwVersion() {
        return deviceFwVersion;
    }
}
