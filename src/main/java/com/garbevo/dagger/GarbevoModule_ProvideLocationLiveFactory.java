/*
 * Supplies LocationLive by taking a LocationKeeper from its provider and passing it to
 * GarbevoModule.provideLocationLive, so a LocationLive can only be built once a LocationKeeper
 * can. Null results are rejected.
 */
package com.garbevo.dagger;

import com.garbevo.utils.LocationKeeper;
import com.garbevo.utils.location.LocationLive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideLocationLiveFactory implements Factory<LocationLive> {
  private final GarbevoModule module;

  private final Provider<LocationKeeper> keeperProvider;

  public GarbevoModule_ProvideLocationLiveFactory(GarbevoModule module, Provider<LocationKeeper> keeperProvider) {  
    this.module = module;
    this.keeperProvider = keeperProvider;
  }

  @Override
  public LocationLive get() {  
    // keeperProvider.get() runs on every call, so whether callers share one keeper depends on how
    // that provider is bound, not on this class.
    return Preconditions.checkNotNull(
        module.provideLocationLive(keeperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationLive> create(GarbevoModule module, Provider<LocationKeeper> keeperProvider) {  
    return new GarbevoModule_ProvideLocationLiveFactory(module, keeperProvider);
  }
}
