/*
 * Supplies the Google Places Endpoint from ReleaseApiModule.provideGooglePlacesEndpoint, which
 * takes no inputs, so this factory keeps only the module.
 */
package com.garbevo.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.Endpoint;

public final class ReleaseApiModule_ProvideGooglePlacesEndpointFactory implements Factory<Endpoint> {
  private final ReleaseApiModule module;

  public ReleaseApiModule_ProvideGooglePlacesEndpointFactory(ReleaseApiModule module) {  
    this.module = module;
  }

  @Override
  public Endpoint get() {  
    // A null is refused here with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGooglePlacesEndpoint(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(ReleaseApiModule module) {  
    return new ReleaseApiModule_ProvideGooglePlacesEndpointFactory(module);
  }
}
