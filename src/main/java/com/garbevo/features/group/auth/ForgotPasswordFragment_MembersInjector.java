/*
 * Fills the authApi field of a ForgotPasswordFragment through Dagger's MembersInjector contract,
 * using a Provider stored when the injector is built.
 */
package com.garbevo.features.group.auth;

import com.garbevo.server_api.auth.AuthApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector
    implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<AuthApi> authApiProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<AuthApi> authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(Provider<AuthApi> authApiProvider) {
    return new ForgotPasswordFragment_MembersInjector(authApiProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // A null fragment is rejected before the provider is queried, so no AuthApi is requested for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried once per injectMembers call.
    instance.authApi = authApiProvider.get();
  }
}
