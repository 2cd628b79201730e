/*
 * Dagger-generated factory that calls BluetoothModule.provideEarV1ScanResult on each get,
 * contributing the Ear V1 device to the scan-result set.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BluetoothModule_ProvideEarV1ScanResultFactory
    implements Factory<BluetoothLeScanResult> {
  private final BluetoothModule module;

  public BluetoothModule_ProvideEarV1ScanResultFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public BluetoothLeScanResult get() {
    // A null from the module method fails with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideEarV1ScanResult(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothLeScanResult> create(BluetoothModule module) {
    return new BluetoothModule_ProvideEarV1ScanResultFactory(module);
  }
}
