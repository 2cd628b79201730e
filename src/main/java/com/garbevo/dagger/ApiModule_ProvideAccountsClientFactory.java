/*
 * Dagger factory for the accounts Client: each get() takes an OkHttpClient from its provider and
 * passes it to ApiModule.provideAccountsClient. A null result fails with the given message. The
 * static create() builds the factory from a module and a provider.
 */
package com.garbevo.dagger;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.Client;

public final class ApiModule_ProvideAccountsClientFactory
    implements Factory<Client> {
  private final ApiModule module;
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideAccountsClientFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override public Client get() {
    return Preconditions.checkNotNull(module.provideAccountsClient(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Client> create(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideAccountsClientFactory(module, clientProvider);
  }
}
