/*
 * Dagger module that supplies the BluetoothLeAdapter, built around the platform default adapter
 * and scoped as a singleton.
 */
package com.dalsatra.ble_sdk.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BluetoothModule {
	@Provides
	@Singleton
	public BluetoothLeAdapter provideBluetoothAdapter() {
		return new AndroidBluetoothLeAdapter(BluetoothAdapter.getDefaultAdapter());
	}
}
