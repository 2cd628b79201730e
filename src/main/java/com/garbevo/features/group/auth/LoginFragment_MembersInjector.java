/*
 * Fills six fields of a LoginFragment from six Providers: the auth and accounts APIs, the request
 * authorizer, the support SDK, the data store and the installation id. The constructor and create
 * only store the providers. Nothing is fetched until injectMembers runs, which then calls each
 * provider's get once, in a fixed order, and writes each result straight into the fragment's
 * field.
 */
package com.garbevo.features.group.auth;

import com.garbevo.auth.RequestAuthorizer;
import com.garbevo.data.DataStore;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.server_api.auth.AuthApi;
import com.garbevo.server_api.contacts.AccountsApi;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<AccountsApi> accountsApiProvider;

  private final Provider<RequestAuthorizer> authorizerProvider;

  private final Provider<SupportSDK> supportSdkProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * This class takes the installation UUID as supplied and neither creates nor checks it.
   */
  private final Provider<UUID> installationIdProvider;

  public LoginFragment_MembersInjector(
      Provider<AuthApi> authApiProvider,
      Provider<AccountsApi> accountsApiProvider,
      Provider<RequestAuthorizer> authorizerProvider,
      Provider<SupportSDK> supportSdkProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UUID> installationIdProvider) {
    this.authApiProvider = authApiProvider;
    this.accountsApiProvider = accountsApiProvider;
    this.authorizerProvider = authorizerProvider;
    this.supportSdkProvider = supportSdkProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.installationIdProvider = installationIdProvider;
  }

  /**
   * Mirrors the constructor parameter for parameter, so callers can obtain the injector typed as
   * MembersInjector without naming this class.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<AuthApi> authApiProvider,
      Provider<AccountsApi> accountsApiProvider,
      Provider<RequestAuthorizer> authorizerProvider,
      Provider<SupportSDK> supportSdkProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UUID> installationIdProvider) {
    return new LoginFragment_MembersInjector(
        authApiProvider,
        accountsApiProvider,
        authorizerProvider,
        supportSdkProvider,
        dataStoreProvider,
        installationIdProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment is rejected before any provider is queried, so no dependency is created for
    // a failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in this order. If one provider's get throws, the fields set earlier stay set
    // and the later ones stay untouched.
    instance.authApi = authApiProvider.get();
    instance.accountsApi = accountsApiProvider.get();
    instance.authorizer = authorizerProvider.get();
    instance.supportSdk = supportSdkProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.installationId = installationIdProvider.get();
  }
}
