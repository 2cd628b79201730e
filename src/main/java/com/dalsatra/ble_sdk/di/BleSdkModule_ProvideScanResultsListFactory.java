/*
 * Adapts BleSdkModule.provideScanResultsList to Dagger's Factory interface. It has no inputs, so
 * each get() simply asks the module for a list.
 */
package com.dalsatra.ble_sdk.di;

import com.dalsatra.ble_sdk.manager.scanner.ScanResultList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleSdkModule_ProvideScanResultsListFactory
  implements Factory<ScanResultList>
{
  private final BleSdkModule module;

  public BleSdkModule_ProvideScanResultsListFactory(BleSdkModule module)
  {
    this.module = module;
  }

  @Override
  public ScanResultList get()
  {
    // Each call returns a new empty ScanResultList; the component shares one by wrapping the
    // factory in DoubleCheck.
    return Preconditions.checkNotNull(this.module.provideScanResultsList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanResultList> create(BleSdkModule module)
  {
    return new BleSdkModule_ProvideScanResultsListFactory(module);
  }
}
