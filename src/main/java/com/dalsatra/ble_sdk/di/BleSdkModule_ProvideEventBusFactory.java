package com.dalsatra.ble_sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes no providers; the module hands back the default bus, cached once by the component's
 * DoubleCheck.
 */
public final class BleSdkModule_ProvideEventBusFactory
  implements Factory<EventBus>
{
  private final BleSdkModule module;

  public BleSdkModule_ProvideEventBusFactory(BleSdkModule module)
  {
    this.module = module;
  }

  @Override
  public EventBus get()
  {
    return Preconditions.checkNotNull(this.module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(BleSdkModule module)
  {
    return new BleSdkModule_ProvideEventBusFactory(module);
  }
}
