/*
 * Runs one BLE connection to a thermometer through its whole life. startWith opens GATT with
 * mGattCallbacksHolder, which passes events to mSessionGattCallback. A successful connection
 * starts service discovery. A valid profile then creates the events processor, fills
 * mOperationQueue with startup commands, settings commands and any user commands that were
 * waiting, and starts the queue. Notifications go to the processor, and a newer firmware found for
 * the device makes the session disconnect and hand a DFU request to the listener. Each ending path
 * (disconnect, failed discovery, terminate) runs cleanup and then reportDisconnectedOnce, so the
 * listener hears of the disconnect at most once.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareInfo;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareManager;
import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.WhiteList;
import com.dalsatra.ble_sdk.manager.commands.DfuRequestCommand;
import com.dalsatra.ble_sdk.manager.connection_session.ConnectionSession;
import com.dalsatra.ble_sdk.manager.connection_session.GattCallbackHolder;
import com.dalsatra.ble_sdk.manager.connection_session.OperationQueue;
import com.dalsatra.ble_sdk.manager.connection_session.operations.BaseOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ExecuteKCIProtocolCommandOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.ReportDeviceReadyOperation;
import com.dalsatra.ble_sdk.manager.connection_session.operations.SetNotificationOperation;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;
import com.dalsatra.ble_sdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class HerschelConnectionSession extends ConnectionSession {

    /**
     * Named values for the closeConnection flag: true calls gatt.disconnect(), false calls
     * gatt.close().
     */
    private final boolean GRACEFULLY = true;
    private final boolean ROUGHLY = !GRACEFULLY;

    /**
     * Null until services are discovered with a valid profile; after that it parses notifications
     * and successful operation results.
     */
    private HerschelThermometerEventsProcessor mProcessor;

    /**
     * Commands enqueued before the profile exists wait here. Every access synchronizes on the list
     * itself, and the list is emptied each time it is copied into the queue.
     */
    private List<KCICommandRequest> waitingUserCommands = new ArrayList<>();

    /**
     * Set by the first report and never reset, so later ending paths only log.
     */
    private boolean disconnectReported = false;

    /**
     * Set only when a newer firmware is found; it rides along with the disconnect report as
     * followDFU.
     */
    private DfuRequestCommand updateAvailable;
    private FirmwareManager firmwareManager;

    private WhiteList whiteList;
    /**
     * Stays null until discovery succeeds; enqueueKCICommand reads it to decide whether to queue
     * commands at once or leave them waiting.
     */
    private HerschelDeviceProfile deviceProfile;

    /**
     * Registered with the holder in init and removed by cleanup, so events after the session ends
     * no longer reach it.
     */
    @NonNull
    private BluetoothLeGattCallback mSessionGattCallback = new BluetoothLeGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothLeGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Timber.d("status %d, new state %d", status, newState);
            // any status other than 0, 8 or 19 is reported as reason 1, otherwise 0
            int reason = (status != 0 && status != 8 && status != 19) ? 1 : 0;
            // Discovery starts only for a successful connect. A connected state with a non-zero
            // status falls to the last branch and ends the session.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                Timber.d("Connected. Starting services discovery");
                Timber.d("Started discovery: %b", gatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // For status 133 the session pauses and refreshes the GATT cache before closing.
                if (status == 133) {
                    Timber.d("Error 133. start waiting");
                    sleep(400L, 600L);
                    Timber.d("gatt cache refreshed: %s", gatt.refresh());
                }
                // The queue is stopped and this callback is detached before close. The report
                // passes updateAvailable, so a disconnect caused by a firmware check carries its
                // DFU request.
                cleanup();
                Timber.d("onConnectionStateChange: BluetoothProfile.STATE_DISCONNECTED. Calling gatt.close()");
                gatt.close();
                reportDisconnectedOnce(
                        updateAvailable,
                        reason,
                        status);
            } else {
                // error
                Timber.d("Unknown. report disconnected");
                // Example: state connected with status 8 reaches here and terminates with reason
                // 0, while status 5 gives reason 1.
                terminate(null, reason);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothLeGatt gatt, int status) {
            Timber.d("onServicesDiscovered: status=%d (%s)", status, Utils.getGattStatusDescription(status));

            boolean succeeded = false;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The profile is valid only if the Garbevo request and response characteristics
                // exist. Battery is optional.
                HerschelDeviceProfile deviceProfile = HerschelDeviceProfile.from(gatt);
                if (deviceProfile.isValid()) {
                    // The processor must exist before fillOperationQueue, which may hand it a
                    // stored serial number. The profile field is set before the waiting commands
                    // are drained, so user commands run after the startup sequence, and the queue
                    // starts last.
                    mProcessor = new HerschelThermometerEventsProcessor(
                            gatt,
                            mDeviceName,
                            mDevice.getAddress(),
                            mListener,
                            deviceProfile,
                            mOperationQueue, whiteList);
                    fillOperationQueue(deviceProfile);
                    succeeded = true;

                    HerschelConnectionSession.this.deviceProfile = deviceProfile;
                    fillOperationQueueWithUserCommands(waitingUserCommands, deviceProfile);
                    mOperationQueue.start();
                }
            }

            if (!succeeded) {
                Timber.d("deviceProfile is incorrect. Failed to discover services");
                cleanup();
                // Closes with gatt.close() and reports without a DFU request.
                closeConnection(ROUGHLY);
                // Reason 0 and gattCode 0 are reported.
                reportDisconnectedOnce(null, 0, 0);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Only a result of 1 triggers the firmware check. A null version or no newer firmware
            // leaves the connection as it is. A disconnect comes back as STATE_DISCONNECTED, and
            // that report carries updateAvailable.
            int result = mProcessor.onCharacteristicChangedNotification(characteristic);
            if (result == 1) {
                Version version = mProcessor.getDeviceFwVersion();
                FirmwareInfo firmware = null;
                if (version != null) firmware = firmwareManager.getNewFirmwareFor(deviceType, version);
                if (firmware != null) {
                    updateAvailable = DfuRequestCommand.autoMode(getDeviceAddress(), firmware.getPath(), firmware.getVersion(), deviceType);
                    mGatt.disconnect();
                }
            }
        }
    };

    /**
     * Same as the five-argument form with forceConnectSession false.
     */
    public HerschelConnectionSession(@NonNull Context context, @NonNull Listener listener,
                                     @NonNull FirmwareManager firmwareManager, WhiteList whiteListManager) {
        super();
        init(context, listener, firmwareManager, whiteListManager, false);
    }

    public HerschelConnectionSession(@NonNull Context context, @NonNull Listener listener,
                                     @NonNull FirmwareManager firmwareManager, WhiteList whiteListManager,
                                     boolean forceConnectSession) {
        super();
        init(context, listener, firmwareManager, whiteListManager, forceConnectSession);
    }

    /**
     * Sets the device type, builds the holder and the queue (the queue is given this session), and
     * registers the session callback. It must run before startWith, which hands the holder to
     * connectGatt.
     */
    public void init(@NonNull Context context, @NonNull Listener listener,
                     @NonNull FirmwareManager firmwareManager, WhiteList whiteListManager,
                     boolean forceConnectSession) {
        Timber.d("EarV2ConnectionSession: constructor");

        deviceType = DeviceType.EAR_V2_BLE;
        mAppContext = context.getApplicationContext();
        mListener = listener;
        this.firmwareManager = firmwareManager;

        whiteList = whiteListManager;
        mGattCallbacksHolder = new GattCallbackHolder();
        mOperationQueue = new OperationQueue(mGattCallbacksHolder, this, mAppContext);
        mGattCallbacksHolder.addImmediately(mSessionGattCallback);

        this.forceConnectSession = forceConnectSession;
    }

    @Override
    public boolean startWith(@NonNull String deviceName, @NonNull BluetoothLeDevice device) {
        Timber.d("startWith: %s", deviceName);
        mDevice = device;
        mDeviceName = deviceName;
        mGatt = mDevice.connectGatt(mAppContext, false, mGattCallbacksHolder);
        mListener.onDeviceConnecting(device.getAddress(), deviceType);
        return true;
    }

    @Override
    public void terminate() {
        terminate(null, 0);
    }

    @Override
    public void terminateToDFU(@NonNull DfuRequestCommand followDFU) {
        terminate(followDFU, 0);
    }

    /**
     * Cleanup, close, report, then the listener is dropped, so later callbacks skip reporting.
     * terminate() and terminateToDFU pass reason 0, while the unknown-state branch passes its
     * computed reason.
     */
    private void terminate(@Nullable DfuRequestCommand followDFU, int reason) {
        Timber.d("terminate (followed by DFU %s)", followDFU);

        cleanup();
        closeConnection(ROUGHLY);
        reportDisconnectedOnce(followDFU, reason, 0);
        mListener = null;
    }

    /**
     * Shared by every ending path: pending operations are stopped and dropped, and session events
     * stop.
     */
    private void cleanup() {
        mOperationQueue.stop();
        mOperationQueue.clear();
        mGattCallbacksHolder.remove(mSessionGattCallback);
    }

    /**
     * Does nothing when mGatt is null, that is, before startWith.
     */
    private void closeConnection(boolean gracefully) {
        Timber.d("closeConnection (gracefuly = %s)", gracefully);
        if (mGatt != null) {
            if (gracefully) {
                Timber.d("calling gatt.disconnect()");
                mGatt.disconnect();
            } else {
                Timber.d("calling gatt.close()");
                mGatt.close();
            }
        }
    }

    /**
     * Before discovery the command only waits. After it, the whole waiting list, including this
     * command, is queued at once.
     */
    @Override
    public void enqueueKCICommand(@NonNull KCICommandRequest command) {
        synchronized (waitingUserCommands) {
            waitingUserCommands.add(command);
        }
        if (deviceProfile != null) {
            fillOperationQueueWithUserCommands(waitingUserCommands, deviceProfile);
        }
    }

    @Override
    public void onOperationResult(BaseOperation operation, boolean success) {
        if (success) {
            mProcessor.onSuccessOperationComplete(operation);
        }
    }

    @Override
    public void onCriticalOperationFailed(BaseOperation operation) {
        terminate();
    }

    private void fillOperationQueue(HerschelDeviceProfile deviceProfile) {
        // A serial number is requested only when the whitelist has no entry or an empty serial.
        // Example: an entry with serial "A1" sets setSerialEnabled false, passes "A1" to the
        // processor, and leaves the command-8 slot null.
        ConnectedDevice device = whiteList.getWithAddress(mDevice.getAddress());
        boolean setSerialEnabled = device == null || TextUtils.isEmpty(device.getSerialNumber());
        if (!setSerialEnabled) {
            mProcessor.setSerialNumber(device.getSerialNumber());
        }

        // Runs in array order: enable response notifications, the startup commands, the ready
        // report, then command 7. Only command 10 is non-critical.
        BaseOperation[] operations = new BaseOperation[]{
                SetNotificationOperation.create(mGatt, deviceProfile.response, true).setCritical(true),
                ExecuteKCIProtocolCommandOperation.create(mGatt, deviceProfile.request, new KCICommandRequest((byte) 2, null)).setCritical(true),
                setSerialEnabled ? ExecuteKCIProtocolCommandOperation.create(mGatt, deviceProfile.request, new KCICommandRequest((byte) 8, null)).setCritical(true) : null,
                ExecuteKCIProtocolCommandOperation.create(mGatt, deviceProfile.request, new KCICommandRequest((byte) 6, null)).setCritical(true),
                ExecuteKCIProtocolCommandOperation.create(mGatt, deviceProfile.request, new KCICommandRequest((byte) 10, null)).setCritical(false),
                ReportDeviceReadyOperation.create().setCritical(true),
                ExecuteKCIProtocolCommandOperation.create(mGatt, deviceProfile.request, new KCICommandRequest((byte) 7, null)).setCritical(true)
        };
        mOperationQueue.addOperations(operations);

        // Commands built from the stored device settings go after the startup sequence, with the
        // operation's default criticality.
        List<KCICommandRequest> commandsWithSettings = KCICommandRequest.withSettings(whiteList.getDeviceSettingsByAddress(getDeviceAddress()));

        for (KCICommandRequest command : commandsWithSettings) {
            mOperationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(mGatt, deviceProfile.request, command));
        }
    }

    private void fillOperationQueueWithUserCommands(@NonNull List<KCICommandRequest> userCommands, @NonNull HerschelDeviceProfile deviceProfile) {
        // Locks the same list as enqueueKCICommand, and clearing it inside the lock queues each
        // command only once.
        synchronized (userCommands) {
            for (KCICommandRequest command : userCommands) {
                Timber.d("fillOperationQueueWithUserCommands: adding command %s", command.toString());
                mOperationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(mGatt, deviceProfile.request, command));
            }
            userCommands.clear();
        }
    }

    private void reportDisconnectedOnce(@Nullable DfuRequestCommand followDFU, int reason, int gattCode) {
        // Skips when the listener was dropped by terminate or a report was already made.
        if (mListener != null && !disconnectReported) {
            disconnectReported = true;
            Timber.d("reportDisconnectedOnce: reporting followedByDFU %s", followDFU);
            mListener.onDeviceDisconnected(mDevice, followDFU, reason, gattCode);
        } else {
            Timber.d("reportDisconnectedOnce: skip reporting (listener is %s, disconnectReported is %s)", mListener, disconnectReported);
        }
    }

}
