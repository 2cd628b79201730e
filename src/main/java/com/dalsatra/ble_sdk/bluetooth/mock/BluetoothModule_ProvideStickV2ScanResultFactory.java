/*
 * Dagger-generated factory that calls BluetoothModule.provideStickV2ScanResult on each get,
 * contributing the KS_stick1 device and its manufacturer data to the scan-result set.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BluetoothModule_ProvideStickV2ScanResultFactory
    implements Factory<BluetoothLeScanResult> {
  private final BluetoothModule module;

  public BluetoothModule_ProvideStickV2ScanResultFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public BluetoothLeScanResult get() {
    // A null from the module method fails with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideStickV2ScanResult(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothLeScanResult> create(BluetoothModule module) {
    return new BluetoothModule_ProvideStickV2ScanResultFactory(module);
  }
}
