/*
 * Supplies RequestAuthorizer on each get() by taking a RequestAuthorizerImpl from implProvider and
 * passing it through the module's provideRequestAuthorizer. RequestAuthorizerImpl_Factory in this
 * package builds such impls with their prefs field filled.
 */
package com.garbevo.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideRequestAuthorizerFactory
    implements Factory<RequestAuthorizer> {
  private final AuthorizationModule module;

  private final Provider<RequestAuthorizerImpl> implProvider;

  public AuthorizationModule_ProvideRequestAuthorizerFactory(
      AuthorizationModule module, Provider<RequestAuthorizerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public RequestAuthorizer get() {
    // The module's result is checked for null before it is returned, so callers never receive null
    // from this factory.
    return Preconditions.checkNotNull(
        module.provideRequestAuthorizer(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestAuthorizer> create(
      AuthorizationModule module, Provider<RequestAuthorizerImpl> implProvider) {
    return new AuthorizationModule_ProvideRequestAuthorizerFactory(module, implProvider);
  }
}
