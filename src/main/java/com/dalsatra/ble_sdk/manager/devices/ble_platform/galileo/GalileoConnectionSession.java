/*
 * Runs one BLE session with a Galileo device, from connect to a single disconnect report.
 * startWith opens the GATT connection, and the session callback then starts service discovery.
 * When discovery succeeds, the callback resolves a GalileoDeviceProfile, creates the events
 * processor, queues the startup operations and then any buffered user commands, and starts the
 * operation queue. Notifications go to the processor. When it returns 1 and the firmware manager
 * has newer firmware, the session stores a DFU request and disconnects. Every exit path (the
 * disconnect callback, a failed discovery, a critical operation failure or terminate) runs cleanup
 * and reports through reportDisconnectedOnce, so the listener hears at most once.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GalileoConnectionSession extends ConnectionSession {

    /**
     * Arguments for closeConnection: GRACEFULLY calls disconnect() and waits for a callback, while
     * ROUGHLY calls close() at once.
     */
    private final boolean GRACEFULLY = true;
    private final boolean ROUGHLY = !GRACEFULLY;

    /**
     * Stays null until discovery yields a valid profile. enqueueKCICommand reads it to decide
     * whether to queue a command now or to buffer it.
     */
    private GalileoDeviceProfile deviceProfile;

    private FirmwareManager firmwareManager;
    /**
     * Set only when a notification leads to newer firmware being found. The disconnect callback
     * hands it to the listener, so the DFU request rides on that disconnect report.
     */
    private DfuRequestCommand updateAvailable;
    private WhiteList whiteList;


    /**
     * Created in onServicesDiscovered. onOperationResult and onCharacteristicChanged dereference
     * it, so they expect discovery to have succeeded first.
     */
    private GalileoThermometerEventsProcessor mProcessor;


    /**
     * Buffers user commands that arrive before the profile is known. The list's own monitor guards
     * every add and every drain.
     */
    private final List<KCICommandRequest> waitingUserCommands = new ArrayList<>();

    /**
     * Set by the first report so that later exit paths do not notify the listener a second time.
     */
    private boolean disconnectReported = false;

    /**
     * Equivalent to the five-argument constructor with forceConnectSession set to false.
     */
    public GalileoConnectionSession(@NonNull Context context, @NonNull ConnectionSession.Listener listener, @NonNull FirmwareManager firmwareManager, WhiteList whiteList) {
        this.init(context, listener, firmwareManager, whiteList, false);
    }

    public GalileoConnectionSession(@NonNull Context context, @NonNull ConnectionSession.Listener listener, @NonNull FirmwareManager firmwareManager, WhiteList whiteList, boolean forceConnectSession) {
        this.init(context, listener, firmwareManager, whiteList, forceConnectSession);
    }

    /**
     * The holder must exist before the queue, because the queue is given the holder. The session
     * callback is registered immediately so that the first connection-state event reaches it. Only
     * the application context is kept.
     */
    private void init(@NonNull Context context, @NonNull ConnectionSession.Listener listener, @NonNull FirmwareManager firmwareManager, WhiteList whiteList, boolean forceConnectSession) {
        Timber.d("GalileoConnectionSession: constructor");

        deviceType = DeviceType.STICK_V2_BLE;

        this.mAppContext = context.getApplicationContext();
        this.mListener = listener;
        this.firmwareManager = firmwareManager;
        this.whiteList = whiteList;

        mGattCallbacksHolder  = new GattCallbackHolder();
        mOperationQueue       = new OperationQueue(mGattCallbacksHolder, this, mAppContext);
        mGattCallbacksHolder.addImmediately(mSessionGattCallback);

        this.forceConnectSession = forceConnectSession;
    }

    /**
     * Always returns true. The outcome of the connection arrives later in onConnectionStateChange,
     * and the listener is told "connecting" as soon as connectGatt has been called.
     */
    @Override
    public boolean startWith(@NonNull String deviceName, @NonNull BluetoothLeDevice device) {
        Timber.d("startWith: %s", deviceName);

        this.mDevice = device;
        this.mDeviceName = deviceName;

        mGatt = device.connectGatt (mAppContext, false, mGattCallbacksHolder);

        mListener.onDeviceConnecting(device.getAddress(), deviceType );

        return true;
    }

    @Override
    public void terminate() {
        terminate(null, 0);
    }

    @Override
    public void terminateToDFU(@NonNull DfuRequestCommand followedByDFU) {
        terminate(followedByDFU, 0);
    }

    /**
     * The order is cleanup, then close, then report, then drop the listener. Clearing mListener
     * after the report makes any later reportDisconnectedOnce call skip. The int roughly is passed
     * through to the listener and is unrelated to the boolean ROUGHLY.
     */
    private void terminate(@Nullable DfuRequestCommand followedByDFU, int roughly) {
        Timber.d("terminate (followed by DFU %s)", followedByDFU);

        cleanup();

        closeConnection(ROUGHLY);

        reportDisconnectedOnce(followedByDFU, roughly, 0);

        mListener = null;
    }

    /**
     * Stops and empties the queue and unregisters the session callback, so no further GATT events
     * reach this session.
     */
    private void cleanup() {
        mOperationQueue.stop();
        mOperationQueue.clear();

        mGattCallbacksHolder.remove(mSessionGattCallback);
    }

    /**
     * disconnect() leaves mGatt open and expects an STATE_DISCONNECTED callback. close() releases
     * it without waiting. If mGatt is null, the method does nothing.
     */
    private void closeConnection(boolean gracefully) {
        Timber.d("closeConnection (gracefuly = %s)" , gracefully);
        if (mGatt != null) {
            if (gracefully) {
                Timber.d("calling gatt.disconnect()");
                // A callback will return later. Don't set mGatt to null, if you want to check BluetoothProfile.STATE_DISCONNECTED
                mGatt.disconnect();
            }else {
                Timber.d("calling gatt.close()");
                mGatt.close();
            }
        }
    }

    /**
     * Before discovery the command only waits in the list, and onServicesDiscovered drains it
     * later. After discovery it is drained straight into the running queue.
     */
    @Override
    public void enqueueKCICommand(@NonNull KCICommandRequest command) {
        synchronized (waitingUserCommands) {
            waitingUserCommands.add(command);
        }
        // Reads the field once, so the null check and the drain use the same profile.
        GalileoDeviceProfile profile = deviceProfile;
        if (profile != null) {
            fillOperationQueueWithUserCommands(waitingUserCommands, profile);
        }

    }

    /**
     * Only successful results go to the processor. Failures are not handled here, and critical
     * ones arrive through onCriticalOperationFailed.
     */
    @Override
    public void onOperationResult(BaseOperation operation, boolean successfully) {
        if (successfully) {
            mProcessor.onSuccessOperationComplete(operation);
        }
    }

    /**
     * Any critical failure ends the session with no DFU request and with roughly set to 0.
     */
    @Override
    public void onCriticalOperationFailed(BaseOperation operation) {
        terminate();
    }


    @NonNull
    private BluetoothLeGattCallback mSessionGattCallback = new BluetoothLeGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothLeGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            Timber.d("status %d, new state %d",status, newState);

            // Yields 1 only for a non-success status other than 8 or 19. For example, 133 gives 1,
            // while 0, 8 and 19 give 0.
            final int roughly = (/* Not the valid status */
                    status != BluetoothGatt.GATT_SUCCESS &&

                             /* Not important: connection timeout (8), terminated by peer (19) */
                             status != 8 &&
                             status != 19) ? 1 : 0;


            // Discovery runs asynchronously, and its result arrives in onServicesDiscovered.
            if ((status == BluetoothGatt.GATT_SUCCESS) && (newState == BluetoothProfile.STATE_CONNECTED)) {
                Timber.d("Connected. Starting services discovery");

                boolean discovered = gatt.discoverServices();
                Timber.d("Started discovery: %b",discovered);
             }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // For status 133 the code sleeps with sleep(400L, 600L) and then refreshes the
                // GATT cache before closing.
                if (status == 133) {
                    Timber.d("Error 133. start waiting");
                    sleep(400L, 600L);

                    boolean refreshed = gatt.refresh();
                    Timber.d("gatt cache refreshed: %s", refreshed);
                }

                cleanup();

                Timber.d("onConnectionStateChange: BluetoothProfile.STATE_DISCONNECTED. Calling gatt.close()");

                gatt.close();

                // Passes updateAvailable, so a disconnect started by the firmware check reaches
                // the listener with its DFU request. Any other disconnect carries null.
                reportDisconnectedOnce(updateAvailable, roughly, status);
            }
            else {
                // Covers any other combination, for example STATE_CONNECTED with a failure status,
                // and closes the session with the roughly value computed above.
                Timber.d("Unknown. report disconnected");
                terminate(null, roughly);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothLeGatt gatt, int status) {
            Timber.d("onServicesDiscovered: status=%d (%s)", status, Utils.getGattStatusDescription(status));

            boolean foundProfile = false;

            if (status == BluetoothGatt.GATT_SUCCESS) {

                GalileoDeviceProfile profile = GalileoDeviceProfile.from(gatt);
                if (profile.isValid()) {

                    // The processor must exist before fillOperationQueue, which may call
                    // mProcessor.setSerialNumber.
                    mProcessor = new GalileoThermometerEventsProcessor(gatt, mDeviceName, mDevice.getAddress(), mListener, profile, mOperationQueue, whiteList);

                    fillOperationQueue(profile);
                    deviceProfile = profile;
                    // The startup operations are queued first, so buffered user commands come
                    // after them. The queue starts only once both are in.
                    fillOperationQueueWithUserCommands(waitingUserCommands, profile);
                    mOperationQueue.start();

                    foundProfile = true;
                }
            }

            // Reached on a failed status or when the request or response characteristic is
            // missing. It reports with roughly 0 and status 0 and no DFU request.
            if (!foundProfile) {
                Timber.d("deviceProfile is incorrect. Failed to discover services");

                cleanup();
                closeConnection(ROUGHLY);
                reportDisconnectedOnce(null, 0, 0);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothLeGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Any return value other than 1 is ignored. A value of 1 triggers the firmware lookup
            // for the version the processor reports.
            if (mProcessor.onCharacteristicChangedNotification(characteristic) == 1) {

                FirmwareInfo info = null;

                Version deviceFwVersion = mProcessor.getDeviceFwVersion();

                if (deviceFwVersion != null) {
                    info = firmwareManager.getNewFirmwareFor(deviceType, deviceFwVersion);
                }

                if (info != null) {

                    File path = info.getPath();

                    // The graceful disconnect that follows triggers the STATE_DISCONNECTED branch,
                    // which reports with this request.
                    updateAvailable = DfuRequestCommand.autoMode(getDeviceAddress(), path, info.getVersion(), deviceType);

                    mGatt.disconnect();
                }
            }
        }
    };


    /**
     * If the whitelist already has a serial number for this address, it is given to the processor
     * and the 0x08 read is replaced with null in the list. The startup sequence is: enable
     * notifications on the response characteristic, then send 0x02 (firmware version), 0x08
     * (serial), 0xB4 (temperature source), 0x06 (RTC) and 0x0a (battery, the only non-critical
     * step), then report the device ready and send 0x07. Opcode 0x07 has no entry in
     * GalileoCommandDescriptors.
     */
    private void fillOperationQueue(GalileoDeviceProfile profile) {
        ConnectedDevice device = whiteList.getWithAddress(mDevice.getAddress());
        boolean deviceHasSerial = device != null && !TextUtils.isEmpty(device.getSerialNumber());
        if (deviceHasSerial) {
            mProcessor.setSerialNumber(device.getSerialNumber());
        }
        boolean needReadSerial = !deviceHasSerial;

        Timber.d("fillOperationQueue: need to read S/N ? %s  (device is %s)", needReadSerial, device);

        mOperationQueue.addOperations(
                                        // 1.
                                        SetNotificationOperation.create(mGatt,profile.response, true)
                                               .setCritical(true),
                                        // 2
                                        ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 0x02, null))
                                               .setCritical(true),

                                        // 3
                                        needReadSerial ? ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 0x08, null))
                                                              .setCritical(true) : null,

                                        // 4
                                        ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 0xB4, null))
                                                .setCritical(true),

                                        // 5
                                        ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 0x06, null))
                                                .setCritical(true),

                                        // 6
                                        ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 0x0a, null))
                                              .setCritical(false),

                                        // 7
                                        ReportDeviceReadyOperation.create()
                                              .setCritical(true),

                                        // 8
                                       ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, new KCICommandRequest((byte) 0x07, null))
                                              .setCritical(true)
                );

        // Each stored setting for this address becomes one more command, appended after the
        // startup sequence and without a setCritical call.
        for (KCICommandRequest setting : KCICommandRequest.withSettings(whiteList.getDeviceSettingsByAddress(getDeviceAddress()))) {
            mOperationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, setting));
        }
    }


    /**
     * Called from both enqueueKCICommand and onServicesDiscovered. Holding the list's monitor
     * while queuing and clearing ensures that a command added concurrently is neither lost nor
     * queued twice.
     */
    private void fillOperationQueueWithUserCommands(@NonNull List<KCICommandRequest> userCommands, @NonNull GalileoDeviceProfile profile) {
        synchronized (userCommands) {
            for (KCICommandRequest userCommand : userCommands) {
                Timber.d("fillOperationQueueWithUserCommands: adding command %s", userCommand.toString());
                mOperationQueue.addOperation(ExecuteKCIProtocolCommandOperation.create(mGatt, profile.request, userCommand));
            }
            userCommands.clear();
        }
    }



    /**
     * Reports only when a listener is set and nothing has been reported yet. For example, if the
     * disconnect callback has already reported, a later terminate logs a skip.
     */
    private void reportDisconnectedOnce(@Nullable DfuRequestCommand followedByDFU, int roughly, int status) {
        Timber.d("[%s] reportDisconnectedOnce", this);

        if (mListener != null && !disconnectReported) {
            disconnectReported = true;
            Timber.d("reportDisconnectedOnce: reporting followedByDFU %s", followedByDFU);

            mListener.onDeviceDisconnected(mDevice, followedByDFU, roughly, status);
        }
        else {
            Timber.d("reportDisconnectedOnce: skip reporting (listener is %s, disconnectReported is %s)", mListener, disconnectReported);
        }
    }
}
