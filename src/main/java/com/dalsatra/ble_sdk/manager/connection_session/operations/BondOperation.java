/*
 * Bonds with a BLE device by listening for system bond-state broadcasts. start reports success at
 * once if the device is already bonded. Otherwise it registers a receiver on the application
 * context and calls createBond only when the session BondingMonitor reports BOND_NONE; in any
 * other state it just waits for the bond already under way. The receiver reports success when it
 * sees a move into BOND_BONDED, and stop unregisters it. This class only ever reports success,
 * never failure.
 */
package com.dalsatra.ble_sdk.manager.connection_session.operations;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeDevice;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeGattCallback;
import com.dalsatra.ble_sdk.manager.connection_session.BondingMonitor;
import com.dalsatra.ble_sdk.utils.Utils;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class BondOperation extends BaseOperation {
    private Context mAppContext;
    private BluetoothLeDevice mDevice;

    private BondingMonitor mSessionBondingMonitor;

    @NonNull
    private final BroadcastReceiver mBondingMonitor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("PAIRING MONITOR: Bond State Changing. Action: " + intent.getAction());

            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            int fromState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

            // The broadcast is not filtered by device, so the last check reads mDevice's own
            // state. For example, BOND_BONDING to BOND_BONDED with the device bonded reports
            // success, while a repeated BONDED to BONDED broadcast does not.
            if (fromState != BluetoothDevice.BOND_BONDED && state == BluetoothDevice.BOND_BONDED
                    && mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                reportResult(true);
            }

            Timber.d("PAIRING MONITOR: from state: %s -> to state: %s",
                    Utils.getBondingStateDescription(fromState),
                    Utils.getBondingStateDescription(state));
        }
    };


    public static BondOperation create(Context ctx,
                                         BluetoothLeDevice device,
                                         BondingMonitor sessionBondingMonitor) {
        return new BondOperation(ctx, device, sessionBondingMonitor);
    }

    private BondOperation(Context ctx,
                            BluetoothLeDevice device,
                            BondingMonitor sessionBondingMonitor) {
        // The receiver is registered and unregistered on the application context, so both calls
        // use the same long-lived context.
        mAppContext = ctx.getApplicationContext();
        mSessionBondingMonitor = sessionBondingMonitor;
        mDevice = device;
    }

    @Override
    public void start() {
        if (alreadyBonded()) {
            reportResult(true);
        } else {

            // Only BOND_NONE starts a new bond; any other state means bonding is under way, so the
            // code registers the receiver and waits instead of calling createBond a second time.
            if (mSessionBondingMonitor.getState() == BluetoothDevice.BOND_NONE) {
                Timber.d("Bond is NONE, so withAddress new bond");

                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                // The receiver is registered before createBond so that the first state change
                // broadcast cannot be missed.
                mAppContext.registerReceiver(mBondingMonitor, filter);
                createBond();
            } else {
                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                mAppContext.registerReceiver(mBondingMonitor, filter);
                Timber.d("In a middle of bonding... just wait");
            }

        }
    }

    private void createBond() {

        Timber.d("createBond");
        // The result is only logged: a false return does not report failure, so the operation
        // keeps waiting for a broadcast.
        boolean result = mDevice.createBond();
        Timber.d("mDevice.createBond() result %b", result);
    }

    private boolean alreadyBonded() {
        boolean bonded = mDevice.getBondState() == BluetoothDevice.BOND_BONDED;
        Timber.d("Check if bonded before start. Bonded = %b  (Bond state is %s)",
                bonded,
                Utils.getBondingStateDescription(mDevice.getBondState()));
        return bonded;
    }

    @Override
    public void stop() {
        try {
            // unregisterReceiver throws if the receiver was never registered, as when start found
            // the device already bonded; the catch lets stop be called on every path.
            mAppContext.unregisterReceiver(mBondingMonitor);
        } catch (Exception e)
        {}
    }

    @Override
    public BluetoothLeGattCallback getGattCallback() {
        // There is no GATT callback, because progress arrives through the broadcast receiver.
        return null;
    }


    public String toString() {
        return "Bond from device " + mDevice.getName() + " operation";
    }
}
