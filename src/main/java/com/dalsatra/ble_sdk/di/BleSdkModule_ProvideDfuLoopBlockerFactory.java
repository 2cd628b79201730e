/*
 * Adapts BleSdkModule.provideDfuLoopBlocker to Dagger's Factory interface: each get() reads a
 * LongPrefs from its provider and asks the module for a DfuLoopBlocker.
 */
package com.dalsatra.ble_sdk.di;

import com.dalsatra.ble_sdk.firmware_manager.DfuLoopBlocker;
import com.dalsatra.ble_sdk.utils.LongPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleSdkModule_ProvideDfuLoopBlockerFactory
  implements Factory<DfuLoopBlocker>
{
  private final BleSdkModule module;
  private final Provider<LongPrefs> prefsProvider;

  public BleSdkModule_ProvideDfuLoopBlockerFactory(BleSdkModule module, Provider<LongPrefs> prefsProvider)
  {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DfuLoopBlocker get()
  {
    // Each call builds a new blocker with a new clock unless the caller wraps this factory, as the
    // component does with DoubleCheck. A null result throws NullPointerException.
    return Preconditions.checkNotNull(this.module.provideDfuLoopBlocker(this.prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DfuLoopBlocker> create(BleSdkModule module, Provider<LongPrefs> prefsProvider)
  {
    return new BleSdkModule_ProvideDfuLoopBlockerFactory(module, prefsProvider);
  }
}
