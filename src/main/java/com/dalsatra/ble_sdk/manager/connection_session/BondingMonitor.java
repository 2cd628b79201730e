/*
 * Tracks the Bluetooth bond state by receiving system bond-state broadcasts between register and
 * unregister, and keeps the latest reported state for callers that poll getState. Broadcasts are
 * not filtered by device, so the stored value is whatever the most recent bond-change broadcast
 * carried.
 */
package com.dalsatra.ble_sdk.manager.connection_session;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import timber.log.Timber;

public class BondingMonitor extends BroadcastReceiver {

    /**
     * Stays BOND_NONE until the first broadcast arrives after registration.
     */
    private int state = BluetoothDevice.BOND_NONE; // default state

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    /**
     * The platform throws IllegalArgumentException for a receiver that is not registered, so
     * calling this twice or before register just returns.
     */
    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // Not registered
        }
    }

    public int getState() {
        return state;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("SESSION PAIRING MONITOR: Bond State Changing. Action: " + intent.getAction());
        // A broadcast without the extra stores BluetoothDevice.ERROR, and getState then returns
        // it.
        state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
        Timber.d("SESSION PAIRING MONITOR: from state: %s -> to state: %s", getBondingStateDescription(prevState), getBondingStateDescription(state));
    }

    private String getBondingStateDescription(int state) {
        switch (state) {
            case BluetoothDevice.BOND_BONDING:
                return "Bonding";
            case BluetoothDevice.BOND_BONDED:
                return "Bonded";
            case BluetoothDevice.BOND_NONE:
                return "None";
            default:
                // Reached for ERROR and any other value, which is logged as its raw number.
                return "Uknown: " + state;
        }
    }

}
