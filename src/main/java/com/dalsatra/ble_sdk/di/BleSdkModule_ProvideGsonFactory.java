package com.dalsatra.ble_sdk.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a new Gson on each get; the one shared instance comes from the DoubleCheck in the
 * component.
 */
public final class BleSdkModule_ProvideGsonFactory
  implements Factory<Gson>
{
  private final BleSdkModule module;

  public BleSdkModule_ProvideGsonFactory(BleSdkModule module)
  {
    this.module = module;
  }

  @Override
  public Gson get()
  {
    return Preconditions.checkNotNull(this.module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(BleSdkModule module)
  {
    return new BleSdkModule_ProvideGsonFactory(module);
  }
}
