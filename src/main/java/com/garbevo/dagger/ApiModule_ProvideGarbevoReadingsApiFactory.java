/*
 * Supplies a ReadingsApi by resolving a RestAdapter from its Provider and handing it to
 * ApiModule.provideGarbevoReadingsApi. No instance is stored here, so each get() call goes through
 * the module again.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.reading_v2.ReadingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideGarbevoReadingsApiFactory implements Factory<ReadingsApi> {
  private final ApiModule module;
  /**
   * Queried inside get() only, so building this factory does not request an adapter.
   */
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideGarbevoReadingsApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ReadingsApi get() {
    // Rejects a null ReadingsApi from provideGarbevoReadingsApi with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGarbevoReadingsApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, returning the instance typed as Factory.
   */
  public static Factory<ReadingsApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideGarbevoReadingsApiFactory(module, restAdapterProvider);
  }
}
