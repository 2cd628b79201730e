/*
 * Dagger factory that produces a BluetoothLeAdapter by calling
 * BluetoothModule.provideBluetoothAdapter on each get.
 */
package com.dalsatra.ble_sdk.bluetooth.impl;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BluetoothModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothLeAdapter> {
  private final BluetoothModule module;

  public BluetoothModule_ProvideBluetoothAdapterFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public BluetoothLeAdapter get() {
    // Throws NullPointerException with this message if the module returns null. Nothing is cached
    // here, so each call builds a new adapter wrapper.
    return Preconditions.checkNotNull(module.provideBluetoothAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothLeAdapter> create(BluetoothModule module) {
    return new BluetoothModule_ProvideBluetoothAdapterFactory(module);
  }
}
