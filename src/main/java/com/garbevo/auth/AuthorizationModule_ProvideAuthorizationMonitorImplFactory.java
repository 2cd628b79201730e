/*
 * Produces AuthorizationMonitorImpl by calling the module's provideAuthorizationMonitorImpl, which
 * takes no inputs, on every get(). The monitor and publisher factories in this package also take
 * AuthorizationMonitorImpl, through their providers.
 */
package com.garbevo.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizationModule_ProvideAuthorizationMonitorImplFactory
    implements Factory<AuthorizationMonitorImpl> {
  private final AuthorizationModule module;

  public AuthorizationModule_ProvideAuthorizationMonitorImplFactory(
      AuthorizationModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationMonitorImpl get() {
    // Null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideAuthorizationMonitorImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthorizationMonitorImpl> create(AuthorizationModule module) {
    return new AuthorizationModule_ProvideAuthorizationMonitorImplFactory(module);
  }
}
