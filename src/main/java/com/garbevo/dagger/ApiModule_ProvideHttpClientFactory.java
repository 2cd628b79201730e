/*
 * Turns an OkHttpClient from its Provider into the retrofit Client built by
 * ApiModule.provideHttpClient. The factory stores no Client, so every get() repeats both steps.
 */
package com.garbevo.dagger;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.Client;

public final class ApiModule_ProvideHttpClientFactory implements Factory<Client> {
  private final ApiModule module;
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideHttpClientFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Client get() {
    // The OkHttpClient is resolved first. A null result from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHttpClient(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<Client> create(ApiModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideHttpClientFactory(module, clientProvider);
  }
}
