/*
 * Supplies an AuthApi by fetching a RestAdapter from the stored Provider and passing it to
 * ApiModule.provideAuthApi. Nothing is cached here, so every get() call goes through the module
 * again.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.auth.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideAuthApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public AuthApi get() {
    // The adapter is resolved on each call, not at construction. A null from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAuthApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that only wraps the constructor and exposes the result as a Factory.
   */
  public static Factory<AuthApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideAuthApiFactory(module, restAdapterProvider);
  }
}
