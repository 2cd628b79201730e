package com.dalsatra.ble_sdk.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import timber.log.Timber;

/**
 * Listens to the system Bluetooth adapter state broadcast and reports when the adapter has been
 * turned on or off. The turning on/off steps in between are ignored.
 */
public abstract class SystemBleStateBroadcastReceiver extends BroadcastReceiver {

	public void registerReceiver(@NonNull Context context) {
		context.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
	}

	public void unregisterReceiver(@NonNull Context context) {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
		Timber.d("Bluetooth adapter state: %d", state);
		if (state == BluetoothAdapter.STATE_ON) {
			onBleDidEnabled();
		} else if (state == BluetoothAdapter.STATE_OFF) {
			onBleDidDisabled();
		}
	}

	protected abstract void onBleDidEnabled();

	protected abstract void onBleDidDisabled();
}
