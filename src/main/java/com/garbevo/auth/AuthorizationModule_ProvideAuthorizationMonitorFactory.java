/*
 * Builds an AuthorizationStateMonitor on demand: each get() takes an AuthorizationMonitorImpl from
 * implProvider and hands it to the module's provideAuthorizationMonitor, so the object returned is
 * whatever the module makes of that implementation.
 */
package com.garbevo.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideAuthorizationMonitorFactory
    implements Factory<AuthorizationStateMonitor> {
  private final AuthorizationModule module;

  private final Provider<AuthorizationMonitorImpl> implProvider;

  public AuthorizationModule_ProvideAuthorizationMonitorFactory(
      AuthorizationModule module, Provider<AuthorizationMonitorImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AuthorizationStateMonitor get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideAuthorizationMonitor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthorizationStateMonitor> create(
      AuthorizationModule module, Provider<AuthorizationMonitorImpl> implProvider) {
    return new AuthorizationModule_ProvideAuthorizationMonitorFactory(module, implProvider);
  }
}
