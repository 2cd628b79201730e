/*
 * Supplies a CommerceApi by passing a RestAdapter, resolved from its Provider, to
 * ApiModule.provideGarbevoCommerceApi. Each get() repeats both steps, since nothing is stored.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.commerce.CommerceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideGarbevoCommerceApiFactory implements Factory<CommerceApi> {
  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideGarbevoCommerceApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public CommerceApi get() {
    // A null CommerceApi from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGarbevoCommerceApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor.
   */
  public static Factory<CommerceApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideGarbevoCommerceApiFactory(module, restAdapterProvider);
  }
}
