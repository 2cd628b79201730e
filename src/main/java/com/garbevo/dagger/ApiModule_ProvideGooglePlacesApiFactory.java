/*
 * Supplies a GooglePlacesApi by passing a RestAdapter from its Provider to
 * ApiModule.provideGooglePlacesApi. Nothing is cached, so every get() resolves the adapter and
 * calls the module afresh.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.places.GooglePlacesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideGooglePlacesApiFactory implements Factory<GooglePlacesApi> {
  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideGooglePlacesApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public GooglePlacesApi get() {
    // The adapter is resolved first. A null result from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGooglePlacesApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, typed as Factory.
   */
  public static Factory<GooglePlacesApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideGooglePlacesApiFactory(module, restAdapterProvider);
  }
}
