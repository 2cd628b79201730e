/*
 * Declares the singleton-scoped Dagger component that combines BleSdkModule and BluetoothModule
 * and exposes the BleSdkGraph entry points.
 */
package com.dalsatra.ble_sdk.di;

import com.dalsatra.ble_sdk.bluetooth.impl.BluetoothModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {BleSdkModule.class, BluetoothModule.class})
public interface BleSdkComponent extends BleSdkGraph {
}
