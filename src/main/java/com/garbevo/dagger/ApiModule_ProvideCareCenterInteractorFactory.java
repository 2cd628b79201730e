/*
 * Supplies a CareCenterSearchInteractor from ApiModule.provideCareCenterInteractor. Its input is a
 * CareCenterApi resolved from a Provider, not a RestAdapter, so building it depends on whatever
 * supplies that API.
 */
package com.garbevo.dagger;

import com.garbevo.features.urgent_care.model.CareCenterSearchInteractor;
import com.garbevo.server_api.places.CareCenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideCareCenterInteractorFactory implements Factory<CareCenterSearchInteractor> {
  private final ApiModule module;
  /**
   * Resolved lazily inside get(), so constructing this factory does not itself request a
   * CareCenterApi.
   */
  private final Provider<CareCenterApi> apiProvider;

  public ApiModule_ProvideCareCenterInteractorFactory(ApiModule module,
      Provider<CareCenterApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CareCenterSearchInteractor get() {
    // A null interactor from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideCareCenterInteractor(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CareCenterSearchInteractor> create(ApiModule module,
      Provider<CareCenterApi> apiProvider) {
    return new ApiModule_ProvideCareCenterInteractorFactory(module, apiProvider);
  }
}
