/*
 * Supplies a MasterEventsApi by resolving a RestAdapter from its Provider and passing it to
 * ApiModule.provideMasterEventsApi. Nothing is kept between calls, so each get() calls the module
 * again.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.master_events.MasterEventsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideMasterEventsApiFactory implements Factory<MasterEventsApi> {
  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideMasterEventsApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public MasterEventsApi get() {
    // The adapter is fetched on every call. A null MasterEventsApi from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMasterEventsApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, returning the instance typed as Factory.
   */
  public static Factory<MasterEventsApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideMasterEventsApiFactory(module, restAdapterProvider);
  }
}
