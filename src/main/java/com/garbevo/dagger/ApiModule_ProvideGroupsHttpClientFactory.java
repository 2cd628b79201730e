/*
 * Turns an OkHttpClient from its Provider into the retrofit Client built by
 * ApiModule.provideGroupsHttpClient. Each get() fetches the OkHttpClient and calls the module
 * anew.
 */
package com.garbevo.dagger;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.Client;

public final class ApiModule_ProvideGroupsHttpClientFactory implements Factory<Client> {
  private final ApiModule module;
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideGroupsHttpClientFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Client get() {
    // A null Client returned by the module is rejected here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGroupsHttpClient(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor.
   */
  public static Factory<Client> create(ApiModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideGroupsHttpClientFactory(module, clientProvider);
  }
}
