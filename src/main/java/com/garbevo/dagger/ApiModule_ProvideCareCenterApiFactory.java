/*
 * Supplies a CareCenterApi by passing a RestAdapter, taken from its Provider, to
 * ApiModule.provideCareCenterApi. Each get() call resolves the adapter and invokes the module
 * anew.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.places.CareCenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideCareCenterApiFactory implements Factory<CareCenterApi> {
  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideCareCenterApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public CareCenterApi get() {
    // If the module returns null, this throws NullPointerException with the message below rather
    // than handing back null.
    return Preconditions.checkNotNull(
        module.provideCareCenterApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<CareCenterApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideCareCenterApiFactory(module, restAdapterProvider);
  }
}
