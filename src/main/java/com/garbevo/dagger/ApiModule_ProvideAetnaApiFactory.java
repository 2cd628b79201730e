/*
 * Dagger factory for AetnaApi: each get() takes a RestAdapter from its provider and hands it to
 * ApiModule.provideAetnaApi. If that returns null, the call fails with the given message. The
 * static create() builds the factory from a module and a provider.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.partnerships.aetna.AetnaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideAetnaApiFactory implements Factory<AetnaApi> {
  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideAetnaApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override public AetnaApi get() {
    return Preconditions.checkNotNull(module.provideAetnaApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AetnaApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideAetnaApiFactory(module, restAdapterProvider);
  }
}
