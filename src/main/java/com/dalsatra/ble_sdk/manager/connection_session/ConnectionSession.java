/*
 * Abstract base for a connection to one BLE device: subclasses implement startWith, terminate and
 * terminateToDFU, and report readings, readiness, KCI responses, DFU progress, disconnects and
 * errors through the Listener. It holds the session state subclasses share: the GATT wrapper, the
 * GattCallbackHolder, the OperationQueue, the app context and the device. It implements
 * OperationQueue.Listener, so queued operation results and critical failures come back to the
 * concrete session. It also offers a blocking sleep with optional random jitter.
 */
package com.dalsatra.ble_sdk.manager.connection_session;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.BleTemperatureRecord;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGatt;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;
import com.dalsatra.ble_sdk.manager.commands.DfuRequestCommand;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuEvent;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public abstract class ConnectionSession implements OperationQueue.Listener {

    public interface Listener {
        void onTemperatureRecords(@NonNull List<BleTemperatureRecord> records);

        void onDeviceReady(@NonNull ConnectedDevice device);

        void onKciCommandResponse(@NonNull String deviceId, @NonNull KCICommandResponse commandResponse);

        void onDeviceDisconnected(@NonNull BluetoothLeDevice device, @Nullable DfuRequestCommand dfuCommand, int error, int status);

        void onDfuStatus(@NonNull DfuEvent dfuEvent);

        void onDeviceConnecting(@NonNull String macAddress, @NonNull DeviceType deviceType);

        void onDebugMessage(@NonNull String message);

        void onError(String message, Set<Integer> errors);
    }

    /**
     * Marks int values that must be NO_ERROR, BLE_ERROR or DFU_ERROR; with SOURCE retention it
     * only guides lint checks and has no effect at run time.
     */
    @SuppressWarnings("WeakerAccess")
    @IntDef({NO_ERROR, BLE_ERROR, DFU_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisconnectError {
    }

    public static final int NO_ERROR = 0;
    public static final int BLE_ERROR = 1;
    public static final int DFU_ERROR = 2;

    protected DeviceType deviceType;

    /**
     * Defaults to false and is exposed read-only through isForceConnectSession.
     */
    protected boolean forceConnectSession = false;

    public boolean isForceConnectSession() {
        return forceConnectSession;
    }

    protected Listener mListener;
    protected GattCallbackHolder mGattCallbacksHolder;
    protected Context mAppContext;

    protected String mDeviceName;

    protected BluetoothLeGatt mGatt;
    protected OperationQueue mOperationQueue;

    public String getDeviceAddress() {
        // Returns an empty string rather than null when there is no GATT wrapper or it has no
        // device yet.
        return mGatt != null && mGatt.getDevice() != null ? mGatt.getDevice().getAddress() : "";
    }

    public BluetoothLeDevice getDevice() {
        return mDevice;
    }

    @Nullable
    protected BluetoothLeDevice mDevice;

    abstract public boolean startWith(@NonNull String macAddress, @NonNull BluetoothLeDevice device);


    protected void sleep(long minDuration) {
        sleep(minDuration, 0);
    }

    /**
     * Blocks the calling thread for minDuration plus a random extra in [0, maxDuration -
     * minDuration). For example, min 100 and max 300 give delta 200 and a wait from 100 up to 299;
     * when maxDuration is not above minDuration, delta is 0 and the wait is exactly minDuration.
     */
    protected void sleep(long minDuration, long maxDuration) {
        long delta = minDuration < maxDuration ? maxDuration - minDuration : 0;
        long randomWait = (long) (Math.random() * delta);
        long totalWait = minDuration + randomWait;
        Timber.d("sleep(minDuration=%dms, maxDuration=%dms), delta=%dms, randomWait=%dms, totalWait=%dms",
                minDuration, maxDuration, delta, randomWait, totalWait);

        // An interrupt ends the wait early and is only printed; the method still returns normally.
        try {
            Thread.sleep(totalWait);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Timber.d("done sleeping");
    }


    public abstract void terminate();

    public abstract void terminateToDFU(@NonNull DfuRequestCommand dfuRequest);

    /**
     * Does nothing by default, so the request is dropped unless a subclass overrides this.
     */
    public void enqueueKCICommand(@NonNull KCICommandRequest commandRequest) {

    }

}
