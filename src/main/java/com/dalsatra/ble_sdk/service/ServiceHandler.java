/*
 * Handler on BleService's background looper that owns a BleManager and forwards system Bluetooth
 * on/off events to it. The constructor creates the manager with the current adapter state, then
 * registers the state receiver, then reports "on" once if the adapter is already enabled. destroy
 * stops the manager and unregisters the receiver. Incoming messages are only logged.
 */
package com.dalsatra.ble_sdk.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.di.BleSdkInjector;
import com.dalsatra.ble_sdk.manager.BleManager;

import timber.log.Timber;

public class ServiceHandler extends Handler {

	@NonNull
	private Context mAppContext;
	@NonNull
	private BleManager mGarbevoBleManager;
	@NonNull
	SystemBleStateBroadcastReceiver mBleAdapterStateListener = new SystemBleStateBroadcastReceiver() {

		@Override
		protected void onBleDidEnabled() {
			Timber.d("onBleDidEnabled ------ BLE ON");
			mGarbevoBleManager.onBleAdapterTurnedOn();
		}

		@Override
		protected void onBleDidDisabled() {
			Timber.d("onBleDidDisabled ------ BLE OFF");
			mGarbevoBleManager.onBleAdapterTurnedOff();
		}

	};

	public ServiceHandler(@NonNull Looper looper, @NonNull Context context) {
		super(looper);
		mAppContext = context.getApplicationContext();

		mGarbevoBleManager = new BleManager(bleAdapterIsEnabled());

		mBleAdapterStateListener.registerReceiver(mAppContext);

		// Reports an already-enabled adapter once at start-up, in addition to the flag passed to
		// the BleManager constructor.
		if (bleAdapterIsEnabled()) {
			mGarbevoBleManager.onBleAdapterTurnedOn();
		}
	}

	public void destroy() {
		mGarbevoBleManager.stop();

		mBleAdapterStateListener.unregisterReceiver(mAppContext);
	}

	@Override
	public void handleMessage(Message msg) {
		Timber.d("handleMessage");
	}

	private boolean bleAdapterIsEnabled() {
		BluetoothLeAdapter adapter = BleSdkInjector.component.adapter();
		return adapter.isEnabled();
	}
}
