/*
 * Adapts BleSdkModule.provideFirmwareManager to Dagger's Factory interface: each get() reads a
 * context, string preferences and a Gson from three providers and asks the module for a
 * FirmwareManager.
 */
package com.dalsatra.ble_sdk.di;

import android.content.Context;

import com.google.gson.Gson;
import com.dalsatra.ble_sdk.firmware_manager.FirmwareManager;
import com.dalsatra.ble_sdk.utils.StringPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleSdkModule_ProvideFirmwareManagerFactory
  implements Factory<FirmwareManager>
{
  private final BleSdkModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<StringPrefs> prefsProvider;
  private final Provider<Gson> gsonProvider;

  public BleSdkModule_ProvideFirmwareManagerFactory(BleSdkModule module, Provider<Context> ctxProvider, Provider<StringPrefs> prefsProvider, Provider<Gson> gsonProvider)
  {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FirmwareManager get()
  {
    // The providers are called in argument order: context, then prefs, then Gson. The module adds
    // the firmware API and the io scheduler it holds. A null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(this.module.provideFirmwareManager(this.ctxProvider.get(), this.prefsProvider.get(), this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns an unmemoized factory; the component wraps it in DoubleCheck so one manager is shared.
   */
  public static Factory<FirmwareManager> create(BleSdkModule module, Provider<Context> ctxProvider, Provider<StringPrefs> prefsProvider, Provider<Gson> gsonProvider)
  {
    return new BleSdkModule_ProvideFirmwareManagerFactory(module, ctxProvider, prefsProvider, gsonProvider);
  }
}
