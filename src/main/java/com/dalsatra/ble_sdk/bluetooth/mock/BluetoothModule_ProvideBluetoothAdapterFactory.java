/*
 * Dagger-generated factory that produces the mock adapter: it asks its set provider for the
 * collected scan results and passes them to BluetoothModule.provideBluetoothAdapter.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class BluetoothModule_ProvideBluetoothAdapterFactory
    implements Factory<BluetoothLeAdapter> {
  private final BluetoothModule module;

  private final Provider<Set<BluetoothLeScanResult>> devicesProvider;

  public BluetoothModule_ProvideBluetoothAdapterFactory(
      BluetoothModule module, Provider<Set<BluetoothLeScanResult>> devicesProvider) {
    this.module = module;
    this.devicesProvider = devicesProvider;
  }

  @Override
  public BluetoothLeAdapter get() {
    // A null from the module method throws a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideBluetoothAdapter(devicesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothLeAdapter> create(
      BluetoothModule module, Provider<Set<BluetoothLeScanResult>> devicesProvider) {
    return new BluetoothModule_ProvideBluetoothAdapterFactory(module, devicesProvider);
  }
}
