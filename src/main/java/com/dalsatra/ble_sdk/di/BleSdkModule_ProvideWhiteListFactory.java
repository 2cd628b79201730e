/*
 * Adapts BleSdkModule.provideWhiteList to Dagger's Factory interface: each get() reads a context
 * and a Gson from its providers and asks the module for a WhiteList.
 */
package com.dalsatra.ble_sdk.di;

import android.content.Context;

import com.google.gson.Gson;
import com.dalsatra.ble_sdk.manager.WhiteList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleSdkModule_ProvideWhiteListFactory
  implements Factory<WhiteList>
{
  private final BleSdkModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<Gson> gsonProvider;

  public BleSdkModule_ProvideWhiteListFactory(BleSdkModule module, Provider<Context> ctxProvider, Provider<Gson> gsonProvider)
  {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WhiteList get()
  {
    // The context provider is read before the Gson provider. Each call makes a new WhiteList
    // unless the factory is memoized, which the component does. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideWhiteList(this.ctxProvider.get(), this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WhiteList> create(BleSdkModule module, Provider<Context> ctxProvider, Provider<Gson> gsonProvider)
  {
    return new BleSdkModule_ProvideWhiteListFactory(module, ctxProvider, gsonProvider);
  }
}
