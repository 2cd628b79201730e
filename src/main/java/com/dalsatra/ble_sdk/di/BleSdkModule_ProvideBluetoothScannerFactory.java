/*
 * Adapts BleSdkModule.provideBluetoothScanner to Dagger's Factory interface: each get() reads an
 * adapter and a context from its providers and passes them to the module, which calls
 * Scanner.create.
 */
package com.dalsatra.ble_sdk.di;

import android.content.Context;

import com.dalsatra.ble_sdk.bluetooth.BluetoothLeAdapter;
import com.dalsatra.ble_sdk.manager.scanner.Scanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleSdkModule_ProvideBluetoothScannerFactory
  implements Factory<Scanner>
{
  private final BleSdkModule module;
  private final Provider<BluetoothLeAdapter> adapterProvider;
  private final Provider<Context> ctxProvider;

  public BleSdkModule_ProvideBluetoothScannerFactory(BleSdkModule module, Provider<BluetoothLeAdapter> adapterProvider, Provider<Context> ctxProvider)
  {
    this.module = module;
    this.adapterProvider = adapterProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public Scanner get()
  {
    // The component does not wrap this factory, so each call yields a new Scanner over the same
    // memoized adapter. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideBluetoothScanner(this.adapterProvider.get(), this.ctxProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scanner> create(BleSdkModule module, Provider<BluetoothLeAdapter> adapterProvider, Provider<Context> ctxProvider)
  {
    return new BleSdkModule_ProvideBluetoothScannerFactory(module, adapterProvider, ctxProvider);
  }
}
