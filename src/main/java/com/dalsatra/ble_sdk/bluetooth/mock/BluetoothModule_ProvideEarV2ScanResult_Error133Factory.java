/*
 * Dagger-generated factory that calls BluetoothModule.provideEarV2ScanResult_Error133 on each get,
 * contributing the device whose first connection attempts fail with error 133.
 */
package com.dalsatra.ble_sdk.bluetooth.mock;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeScanResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BluetoothModule_ProvideEarV2ScanResult_Error133Factory
    implements Factory<BluetoothLeScanResult> {
  private final BluetoothModule module;

  public BluetoothModule_ProvideEarV2ScanResult_Error133Factory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public BluetoothLeScanResult get() {
    // A null from the module method fails with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideEarV2ScanResult_Error133(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothLeScanResult> create(BluetoothModule module) {
    return new BluetoothModule_ProvideEarV2ScanResult_Error133Factory(module);
  }
}
