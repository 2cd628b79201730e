/*
 * Turns an OkHttpClient from its Provider into the retrofit Client returned by
 * ApiModule.provideGooglePlacesClient. No Client is held between calls.
 */
package com.garbevo.dagger;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.Client;

public final class ApiModule_ProvideGooglePlacesClientFactory implements Factory<Client> {
  private final ApiModule module;
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideGooglePlacesClientFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Client get() {
    // The OkHttpClient is fetched per call. A null Client from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGooglePlacesClient(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<Client> create(ApiModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideGooglePlacesClientFactory(module, clientProvider);
  }
}
