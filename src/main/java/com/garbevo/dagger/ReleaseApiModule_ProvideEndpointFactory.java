/*
 * Dagger factory: get() returns ReleaseApiModule.provideEndpoint() after a null check, and
 * create() only wraps the constructor.
 */
package com.garbevo.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.Endpoint;

/**
 * Supplies the main Endpoint, which takes no inputs from the graph and depends only on the module
 * instance.
 */
public final class ReleaseApiModule_ProvideEndpointFactory implements Factory<Endpoint> {
  private final ReleaseApiModule module;

  public ReleaseApiModule_ProvideEndpointFactory(ReleaseApiModule module) {
    this.module = module;
  }

  @Override
  public Endpoint get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // no null Endpoint is injected.
    return Preconditions.checkNotNull(
        module.provideEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(ReleaseApiModule module) {
    return new ReleaseApiModule_ProvideEndpointFactory(module);
  }
}
