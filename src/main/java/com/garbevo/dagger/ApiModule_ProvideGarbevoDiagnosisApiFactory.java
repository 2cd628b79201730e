/*
 * Supplies a DiagnosisApi by resolving a RestAdapter from its Provider and handing it to
 * ApiModule.provideGarbevoDiagnosisApi. Every get() call builds through the module again, because
 * no result is kept.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.reading_v2.DiagnosisApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideGarbevoDiagnosisApiFactory implements Factory<DiagnosisApi> {
  private final ApiModule module;
  /**
   * Resolved on each get() call rather than once at construction.
   */
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideGarbevoDiagnosisApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public DiagnosisApi get() {
    // Throws NullPointerException when provideGarbevoDiagnosisApi returns null.
    return Preconditions.checkNotNull(
        module.provideGarbevoDiagnosisApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, returning the instance as Factory.
   */
  public static Factory<DiagnosisApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideGarbevoDiagnosisApiFactory(module, restAdapterProvider);
  }
}
