/*
 * Runs one connection to an ear thermometer and reports what happens to a listener. startWith
 * registers the bonding monitor and opens GATT through a callback holder that forwards to
 * mSessionGattCallback. When the device connects, the session starts service discovery. A valid
 * EarV1GarbevoDeviceProfile then creates the events processor and fills and starts an operation
 * queue: bond, wait, enable notifications, read device data, report ready, read cached readings.
 * Notifications and accepted operation results go to the processor. A disconnect, a failed
 * discovery or a failed critical operation ends in cleanup plus closeConnection, and then the
 * listener is told. mProcessor is set only after a successful discovery, and the code paths that
 * use it expect it to be there.
 */
package com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.commands.DfuRequestCommand;
import com.dalsatra.ble_sdk.manager.connection_session.BondingMonitor;
import com.dalsatra.ble_sdk.manager.connection_session.ConnectionSession;
import com.dalsatra.ble_sdk.manager.connection_session.GattCallbackHolder;
import com.dalsatra.ble_sdk.manager.connection_session.OperationFactory;
import com.dalsatra.ble_sdk.manager.connection_session.OperationQueue;
import com.dalsatra.ble_sdk.manager.connection_session.operations.BaseOperation;
import com.dalsatra.ble_sdk.manager.connection_strategy.ConnectionStrategy;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.utils.Utils;

import java.util.Locale;

import timber.log.Timber;

import static android.bluetooth.BluetoothGatt.GATT_SUCCESS;
import static android.bluetooth.BluetoothProfile.STATE_CONNECTED;
import static android.bluetooth.BluetoothProfile.STATE_DISCONNECTED;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class EarV1ConnectionSession extends ConnectionSession
{
    /**
     * Passed on to the OperationFactory in fillOperationQueue. Otherwise it is only logged.
     */
    private ConnectionStrategy                mConnectionStrategy;
    /**
     * Null until onServicesDiscovered accepts a valid profile. onCharacteristicChanged and
     * onOperationResult call it without a null check.
     */
    private EarV1ThermometerEventsProcessor   mProcessor;
    @NonNull
    BondingMonitor                            mBondingMonitor = new BondingMonitor();
    @NonNull
    private BluetoothLeGattCallback           mSessionGattCallback = new BluetoothLeGattCallback()
    {
        @Override
        public void onConnectionStateChange(BluetoothLeGatt gatt, int status, int newState)
        {
            super.onConnectionStateChange(gatt, status, newState);

            Timber.d("ConnectionSession: onConnectionStateChange: status: %s, newState: %s",
                     Utils.getGattStatusDescription(status),
                     Utils.getConnectionStateDescription(newState));

            // status 8 is the connection timeout, not reported as an error
            int isError = (status == GATT_SUCCESS || status == 8) ? 0 : 1;

            // Discovery starts only on a successful connect. Bonding itself is done later, as the
            // first queued operation.
            if (status == GATT_SUCCESS && newState == STATE_CONNECTED)
            {
                Timber.d("Connected. Bonded. Starting services discovery");
                boolean res = gatt.discoverServices();
                Timber.d("Started discovery: %b", res);
            }
            else if (newState == STATE_DISCONNECTED)
            {
                cleanup();
                closeConnection();

                mListener.onDeviceDisconnected(mDevice, null, isError, status);
            }
            else
            {
                terminate();
                mListener.onDeviceDisconnected(mDevice, null, isError, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothLeGatt gatt, int status)
        {
            Timber.d("onServicesDiscovered: status=%d (%s)", status, Utils.getGattStatusDescription(status));

            EarV1GarbevoDeviceProfile deviceProfile;
            boolean                 isOk = true;


            // Short-circuit evaluation builds the profile only when the status is success. That is
            // why deviceProfile counts as definitely assigned in the else branch.
            if (status != GATT_SUCCESS || !(deviceProfile = EarV1GarbevoDeviceProfile.from(gatt)).isValid())
            {
                isOk = false;
            }
            else
            {
                // The processor must exist before the queue starts, because operation results are
                // forwarded to it.
                mProcessor = new EarV1ThermometerEventsProcessor(gatt,
                                                                 mDeviceName,
                                                                 mListener,
                                                                 deviceProfile,
                                                                 mOperationQueue);

                Timber.d("Discovered: %s\n%s\n%s\n%s\n%s",
                                        deviceProfile.mDisSoftwareNumberChar,
                                        deviceProfile.mBatteryValueChar,
                                        deviceProfile.mEventChar,
                                        deviceProfile.mRequestChar,
                                        deviceProfile.mResponseChar);

                // The queue is filled before it is started, so it begins with the full ordered
                // list.
                fillOperationQueue(deviceProfile);
                mOperationQueue.start();
            }

            // A discovery failure or an incomplete profile is reported with 0 for both the error
            // flag and the status.
            if (!isOk)
            {
                Timber.d("deviceProfile is incorrect. Failed to discover services");
                cleanup();
                closeConnection();
                mListener.onDeviceDisconnected(mDevice, null, 0, 0);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothLeGatt gatt,
                                            BluetoothGattCharacteristic characteristic)
        {
            // The processor sees the notification first. The value is then read as a string from
            // offset 0, passed through Utils.leaveAscii, and both logged and sent to the listener
            // as a debug message.
            mProcessor.onCharacteristicChangedNotification(characteristic);
            String data = Utils.leaveAscii(characteristic.getStringValue(0));
            String s = String.format(Locale.US, "(%s): %s", EarBleV1Gatt.getNameOf(characteristic), data);
            Timber.d(s);
            mListener.onDebugMessage(s);
        }
    };

    public EarV1ConnectionSession(@NonNull Context appContext,
                                  @NonNull Listener identifyMeEngineSessionListener,
                                  ConnectionStrategy strategy)
    {
        // Same as the other constructor, with forceConnectSession set to false.
        init(appContext, identifyMeEngineSessionListener, strategy, false);
    }

    public EarV1ConnectionSession(@NonNull Context appContext,
                                  @NonNull Listener identifyMeEngineSessionListener,
                                  ConnectionStrategy strategy,
                                  boolean forceConnectSession)
    {
        init(appContext, identifyMeEngineSessionListener, strategy, forceConnectSession);
    }

    private void init(@NonNull Context appContext,
                      @NonNull Listener identifyMeEngineSessionListener,
                      ConnectionStrategy strategy,
                      boolean forceConnectSession)
    {
        // Stores the application context rather than the one passed in. It is used for the queue,
        // the factory, the bonding monitor and connectGatt.
        mAppContext                = appContext.getApplicationContext();
        mListener                  = identifyMeEngineSessionListener;
        mConnectionStrategy = strategy;

        mGattCallbacksHolder       = new GattCallbackHolder();
        // The queue receives this session, whose onOperationResult and onCriticalOperationFailed
        // overrides handle what the queue reports.
        mOperationQueue            = new OperationQueue(mGattCallbacksHolder, this, mAppContext);

        mGattCallbacksHolder.addImmediately(mSessionGattCallback);

        this.forceConnectSession = forceConnectSession;
    }

    private void fillOperationQueue(EarV1GarbevoDeviceProfile deviceProfile)
    {
        // Uses mDevice and mGatt, so it only works after startWith has set them. It is only called
        // from onServicesDiscovered.
        OperationFactory operationFactory = new OperationFactory(mAppContext,
                                                mDevice,
                                                mGatt,
                                                 deviceProfile,
                                                 mConnectionStrategy,
                                                 mBondingMonitor);

        // Makes operations from this factory critical by default. The session answers
        // onCriticalOperationFailed by terminating the whole connection.
        operationFactory.setDefaultCritical(true);

        // Order matters: bond first, then a one-second delay through the strategy, then enable
        // response notifications (one retry) and event notifications, then the reads, then
        // reportDeviceReady, and last the cached readings.
        BaseOperation[] operations =
        {
            operationFactory.createBond(),
            operationFactory.delaySecondsWithStrategy(1),
            operationFactory.setResponseNotification().setRetryCount(1),
            operationFactory.setEventNotification(),

            operationFactory.readTime(),
            operationFactory.readSoftwareVersion(),
            operationFactory.readSerialNumber(),
            operationFactory.readBatteryLevel(),

            operationFactory.reportDeviceReady(),
            operationFactory.readCachedReadings(),
        };

        mOperationQueue.addOperations(operations);
    }

    @Override
    public boolean startWith(@NonNull String deviceName, @NonNull BluetoothLeDevice device)
    {
        Timber.d("startWith: %s using strategy %s", deviceName, mConnectionStrategy);
        mDevice     = device;
        mDeviceName = deviceName;

        // Registered before connectGatt so the monitor is already listening while the link and
        // bonding come up.
        mBondingMonitor.register(mAppContext);

        // autoConnect is false, so this is a direct connection attempt. All GATT callbacks go to
        // the holder, which forwards them to the callbacks it holds.
        mGatt       = mDevice.connectGatt(mAppContext, false, mGattCallbacksHolder);

        // Always returns true. Success or failure of the connection is reported later through the
        // listener.
        mListener.onDeviceConnecting(device.getAddress(), DeviceType.EAR_V1_BLE);
        return true;
    }

    @Override
    public void terminate()
    {
        Timber.d("terminate");
        // Always reports 0 for both the error flag and the status, whatever caused the
        // termination.
        cleanup();
        closeConnection();
        mListener.onDeviceDisconnected(mDevice, null, 0, 0);
    }

    @Override
    public void terminateToDFU(@NonNull DfuRequestCommand dfuRequestCommand)
    {
        // The DFU command is ignored here, and the session just terminates as usual.
        terminate();
    }

    private void cleanup()
    {
        // The queue is stopped before it is cleared, so no operation starts while it is being
        // emptied.
        mOperationQueue.stop();
        mOperationQueue.clear();

        mGattCallbacksHolder.remove(mSessionGattCallback);

        mBondingMonitor.unregister(mAppContext);
    }

    private void closeConnection()
    {
        // mGatt is null until startWith runs, so teardown before a connection attempt skips the
        // GATT calls.
        if (mGatt != null)
        {
            mGatt.close();
            mGatt.disconnect();
        }
    }

    @Override
    public void onOperationResult(BaseOperation operation, boolean isResultAccepted)
    {
        // Rejected results are dropped. Only accepted ones reach the processor.
        if (isResultAccepted)
        {
            mProcessor.onSuccessOperationComplete(operation);
        }
    }

    @Override
    public void onCriticalOperationFailed(BaseOperation operation)
    {
        terminate();
    }
}
