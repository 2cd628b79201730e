/*
 * Adapts BleSdkModule.provideBlackList to Dagger's Factory interface: each get() pulls a
 * StringPrefs and a Gson from the given providers and asks the module for a BlackList.
 */
package com.dalsatra.ble_sdk.di;

import com.google.gson.Gson;
import com.dalsatra.ble_sdk.manager.BlackList;
import com.dalsatra.ble_sdk.utils.StringPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleSdkModule_ProvideBlackListFactory
  implements Factory<BlackList>
{
  private final BleSdkModule module;
  private final Provider<StringPrefs> prefsProvider;
  private final Provider<Gson> gsonProvider;

  public BleSdkModule_ProvideBlackListFactory(BleSdkModule module, Provider<StringPrefs> prefsProvider, Provider<Gson> gsonProvider)
  {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BlackList get()
  {
    // The providers are read first, so whether the inputs are shared depends on how they were
    // wrapped. A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideBlackList(this.prefsProvider.get(), this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does no wrapping itself; the component adds DoubleCheck where a single instance is wanted.
   */
  public static Factory<BlackList> create(BleSdkModule module, Provider<StringPrefs> prefsProvider, Provider<Gson> gsonProvider)
  {
    return new BleSdkModule_ProvideBlackListFactory(module, prefsProvider, gsonProvider);
  }
}
