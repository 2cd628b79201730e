/*
 * Builds an AuthorizationStatePublisher from the same kind of input as the monitor factory: each
 * get() pulls an AuthorizationMonitorImpl from implProvider and passes it to the module's
 * provideAuthorizationStatePublisher. Whether the publisher and the monitor end up backed by one
 * object depends on how implProvider and the module behave.
 */
package com.garbevo.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideAuthorizationStatePublisherFactory
    implements Factory<AuthorizationStatePublisher> {
  private final AuthorizationModule module;

  private final Provider<AuthorizationMonitorImpl> implProvider;

  public AuthorizationModule_ProvideAuthorizationStatePublisherFactory(
      AuthorizationModule module, Provider<AuthorizationMonitorImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AuthorizationStatePublisher get() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAuthorizationStatePublisher(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthorizationStatePublisher> create(
      AuthorizationModule module, Provider<AuthorizationMonitorImpl> implProvider) {
    return new AuthorizationModule_ProvideAuthorizationStatePublisherFactory(module, implProvider);
  }
}
