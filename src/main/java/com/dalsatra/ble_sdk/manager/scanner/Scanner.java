/*
 * Base for BLE scanning that owns the start/stop state, a one-shot timeout timer and the listener,
 * leaving the platform calls to subclasses. Subclasses call super.startScan and super.stopScan, as
 * the CallSuper annotations require. They use isDeviceWeAreScanningFor to decide which hits count,
 * then processScanResults to hand them on. The stopped flag starts true, turns false on the first
 * startScan and true again on stopScan or when the timer fires. Results are passed on only while
 * it is false.
 */
package com.dalsatra.ble_sdk.manager.scanner;

import android.content.Context;
import android.os.ParcelUuid;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo.GalileoGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel.HerschelGatt;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin.KelvinGatt;
import com.dalsatra.ble_sdk.manager.devices.legacy.ear_v1.EarBleV1Gatt;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public abstract class Scanner {

    /**
     * Rejects a hit that has neither a name nor any service UUID, then defers to the UUID and name
     * checks.
     */
    protected boolean isDeviceWeAreScanningFor(String deviceName, String deviceAddress,
                                               @Nullable List<ParcelUuid> serviceUuids) {
        if (TextUtils.isEmpty(deviceName) &&
                (serviceUuids == null || (serviceUuids.isEmpty()))) {
            return false;
        }

        boolean isGarbevoDevice = isGarbevoDevice(deviceName, serviceUuids);

        return isGarbevoDevice;
    }

    /**
     * Any of four service UUIDs counts. Names are tested only when no UUID matched, and by
     * substring, so a name like KS_123 matches.
     */
    private boolean isGarbevoDevice(@Nullable String deviceName,
                                  @Nullable List<ParcelUuid> serviceUuids) {
        boolean isGarbevoDevice = false;
        if (serviceUuids != null) {
            isGarbevoDevice |= serviceUuids.contains(HerschelGatt.GARBEVO_SERVICE_PARCEL);
            isGarbevoDevice |= serviceUuids.contains(EarBleV1Gatt.TemperatureService.SERVICE_PARCEL_UUID);
            isGarbevoDevice |= serviceUuids.contains(KelvinGatt.GARBEVO_SERVICE_PARCEL);
            isGarbevoDevice |= serviceUuids.contains(GalileoGatt.GARBEVO_SERVICE_PARCEL);
        }
        if (!isGarbevoDevice && deviceName != null) {
            isGarbevoDevice |= deviceName.contains("AViTA");
            isGarbevoDevice |= deviceName.contains("Garbevo");
            isGarbevoDevice |= deviceName.contains("KS_");
        }
        return isGarbevoDevice;
    }

    @NonNull
    private BluetoothLeAdapter mBluetoothAdapter;

    @NonNull
    Context appContext;

    private boolean mScanningHasBeenStopped = true;
    @Nullable
    private Timer mScanTimer;

    @NonNull
    private Listener mListener;

    /**
     * Always returns a PostLollipopScanner.
     */
    public static Scanner create(@NonNull BluetoothLeAdapter adapter, @NonNull Context context) {
        Scanner scanner;
        scanner = new PostLollipopScanner(adapter, context);
        return scanner;
    }

    protected Scanner(@NonNull BluetoothLeAdapter bluetoothAdapter, @NonNull Context context) {
        mBluetoothAdapter = bluetoothAdapter;
        appContext = context;
    }

    /**
     * Replaces the listener on every call but arms the timer only when stopped, so a second call
     * while scanning keeps the first timeout. Always returns true; subclasses return their own
     * result.
     */
    @CallSuper
    public boolean startScan(long timeoutMillis, @NonNull Listener listener) {
        boolean scanStarted = true;
        mListener = listener;
        if (mScanningHasBeenStopped) {
            mScanningHasBeenStopped = false;
            startScanTimer(timeoutMillis);
        } else {
            Timber.d("Already started");
        }
        return scanStarted;
    }

    @CallSuper
    public void stopScan() {
        Timber.d("stopScan() in");
        if (!mScanningHasBeenStopped) {
            mScanningHasBeenStopped = true;
            stopScanTimer();
        } else {
            Timber.d("Already stopped");
        }
        Timber.d("stopScan() out");
    }

    public boolean isScanning() {
        return !mScanningHasBeenStopped;
    }

    protected boolean isScanningStopped() {
        return mScanningHasBeenStopped;
    }

    /**
     * Hands the listener a copy, so later changes to the caller's list do not reach it.
     */
    protected void processScanResults (@NonNull List<GarbevoScanResult> results) {
        if (!isScanningStopped()) {
            List<GarbevoScanResult> output = new ArrayList<>(results);
            getListener().onScanResult(output);
        }
    }

    @NonNull
    protected Listener getListener() {
        return mListener;
    }

    @NonNull
    protected BluetoothLeAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    /**
     * The task runs on the Timer's own thread, so stopScan, including a subclass override that
     * stops the platform scan, and onScanTimeout are called off the caller's thread.
     */
    private void startScanTimer(long timeoutMillis) {
        stopScanTimer();
        mScanTimer = new Timer();
        mScanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                stopScan();
                mListener.onScanTimeout();
            }
        }, timeoutMillis);
    }

    /**
     * Cancel plus purge discards the pending task, and clearing the field makes the null check
     * skip later calls until a new timer is armed.
     */
    private void stopScanTimer() {
        if (mScanTimer != null) {
            mScanTimer.cancel();
            mScanTimer.purge();
            mScanTimer = null;
        }
    }

    public interface Listener {
        void onScanResult(@NonNull List<GarbevoScanResult> results);
        void onScanFailed();
        void onScanTimeout();
    }
}
