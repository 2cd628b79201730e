/*
 * Turns an OkHttpClient from the stored Provider into the retrofit Client returned by
 * ApiModule.provideCareHttpClient. No Client is kept between calls.
 */
package com.garbevo.dagger;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.Client;

public final class ApiModule_ProvideCareHttpClientFactory implements Factory<Client> {
  private final ApiModule module;
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideCareHttpClientFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Client get() {
    // The OkHttpClient is fetched on every call before the module is invoked. A null return is
    // rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCareHttpClient(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor.
   */
  public static Factory<Client> create(ApiModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideCareHttpClientFactory(module, clientProvider);
  }
}
