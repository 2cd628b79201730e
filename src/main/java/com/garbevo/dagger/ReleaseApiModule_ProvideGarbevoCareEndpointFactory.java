/*
 * Supplies the care service Endpoint by calling the module's endpoint method on every get call,
 * with no inputs and no caching.
 */
package com.garbevo.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.Endpoint;

public final class ReleaseApiModule_ProvideGarbevoCareEndpointFactory implements Factory<Endpoint> {
  private final ReleaseApiModule module;

  public ReleaseApiModule_ProvideGarbevoCareEndpointFactory(ReleaseApiModule module) {
    this.module = module;
  }

  @Override
  public Endpoint get() {
    // A null endpoint from the module fails here with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideGarbevoCareEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(ReleaseApiModule module) {
    return new ReleaseApiModule_ProvideGarbevoCareEndpointFactory(module);
  }
}
