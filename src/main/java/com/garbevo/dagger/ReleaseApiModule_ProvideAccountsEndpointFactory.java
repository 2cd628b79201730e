/*
 * Supplies the accounts Endpoint by calling ReleaseApiModule.provideAccountsEndpoint, which needs
 * no inputs. The factory itself caches nothing.
 */
package com.garbevo.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.Endpoint;

public final class ReleaseApiModule_ProvideAccountsEndpointFactory implements Factory<Endpoint> {
  private final ReleaseApiModule module;

  public ReleaseApiModule_ProvideAccountsEndpointFactory(ReleaseApiModule module) {  
    this.module = module;
  }

  @Override
  public Endpoint get() {  
    // A null endpoint triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAccountsEndpoint(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(ReleaseApiModule module) {  
    return new ReleaseApiModule_ProvideAccountsEndpointFactory(module);
  }
}
