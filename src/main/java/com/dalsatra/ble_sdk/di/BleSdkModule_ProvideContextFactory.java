package com.dalsatra.ble_sdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Not wrapped in DoubleCheck by the components; every get returns the context the module stores.
 */
public final class BleSdkModule_ProvideContextFactory
  implements Factory<Context>
{
  private final BleSdkModule module;

  public BleSdkModule_ProvideContextFactory(BleSdkModule module)
  {
    this.module = module;
  }

  @Override
  public Context get()
  {
    return Preconditions.checkNotNull(this.module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(BleSdkModule module)
  {
    return new BleSdkModule_ProvideContextFactory(module);
  }
}
