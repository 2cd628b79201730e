/*
 * Supplies a CalibrationParamsApi by resolving a RestAdapter from its Provider and handing it to
 * ApiModule.provideCalibrationParamsApi. No result is stored, so each get() repeats both steps.
 */
package com.garbevo.dagger;

import com.garbevo.features.sync_engine.calibration_params.CalibrationParamsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideCalibrationParamsApiFactory implements Factory<CalibrationParamsApi> {
  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideCalibrationParamsApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public CalibrationParamsApi get() {
    // The adapter provider runs first, then the module method. A null result fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCalibrationParamsApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, returning the instance typed as Factory.
   */
  public static Factory<CalibrationParamsApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideCalibrationParamsApiFactory(module, restAdapterProvider);
  }
}
