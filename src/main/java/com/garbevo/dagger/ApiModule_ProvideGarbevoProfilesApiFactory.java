/*
 * Supplies a ProfilesApi by passing a RestAdapter, resolved from its Provider, to
 * ApiModule.provideGarbevoProfilesApi. Each get() repeats the lookup and the module call.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.profile_v2.ProfilesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideGarbevoProfilesApiFactory implements Factory<ProfilesApi> {
  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideGarbevoProfilesApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ProfilesApi get() {
    // A null ProfilesApi throws NullPointerException with the message below rather than reaching
    // the caller.
    return Preconditions.checkNotNull(
        module.provideGarbevoProfilesApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor.
   */
  public static Factory<ProfilesApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideGarbevoProfilesApiFactory(module, restAdapterProvider);
  }
}
