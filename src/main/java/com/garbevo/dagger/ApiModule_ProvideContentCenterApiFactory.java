/*
 * Supplies a ContentCenterApi by resolving a RestAdapter from its Provider and passing it to
 * ApiModule.provideContentCenterApi. Every get() call repeats the lookup and the module call.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.content_center.ContentCenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideContentCenterApiFactory implements Factory<ContentCenterApi> {
  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideContentCenterApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ContentCenterApi get() {
    // The adapter is resolved first. A null result from the module then throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideContentCenterApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that just constructs the factory and returns it as Factory.
   */
  public static Factory<ContentCenterApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideContentCenterApiFactory(module, restAdapterProvider);
  }
}
