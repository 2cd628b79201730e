/*
 * Adapts BleSdkModule.provideLongPrefs to Dagger's Factory interface: each get() reads a context
 * from its provider and asks the module for a LongPrefs built on it.
 */
package com.dalsatra.ble_sdk.di;

import android.content.Context;

import com.dalsatra.ble_sdk.utils.LongPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleSdkModule_ProvideLongPrefsFactory
  implements Factory<LongPrefs>
{
  private final BleSdkModule module;
  private final Provider<Context> ctxProvider;

  public BleSdkModule_ProvideLongPrefsFactory(BleSdkModule module, Provider<Context> ctxProvider)
  {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public LongPrefs get()
  {
    // Without a DoubleCheck around this factory, each call creates a new LongPrefsImpl. A null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideLongPrefs(this.ctxProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LongPrefs> create(BleSdkModule module, Provider<Context> ctxProvider)
  {
    return new BleSdkModule_ProvideLongPrefsFactory(module, ctxProvider);
  }
}
