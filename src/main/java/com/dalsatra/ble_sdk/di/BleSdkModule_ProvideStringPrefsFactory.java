/*
 * Adapts BleSdkModule.provideStringPrefs to Dagger's Factory interface: each get() reads a context
 * from its provider and asks the module for a StringPrefs built on it.
 */
package com.dalsatra.ble_sdk.di;

import android.content.Context;

import com.dalsatra.ble_sdk.utils.StringPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleSdkModule_ProvideStringPrefsFactory
  implements Factory<StringPrefs>
{
  private final BleSdkModule module;
  private final Provider<Context> ctxProvider;

  public BleSdkModule_ProvideStringPrefsFactory(BleSdkModule module, Provider<Context> ctxProvider)
  {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public StringPrefs get()
  {
    // Without a DoubleCheck around this factory, each call creates a new StringPrefsImpl. A null
    // result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideStringPrefs(this.ctxProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringPrefs> create(BleSdkModule module, Provider<Context> ctxProvider)
  {
    return new BleSdkModule_ProvideStringPrefsFactory(module, ctxProvider);
  }
}
