/*
 * Supplies a GroupMessagesApi by passing a RestAdapter from its Provider into
 * ApiModule.provideGarbevoGroupMessagesApi. Nothing is cached, so each get() consults the provider
 * and the module anew.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.groups.GroupMessagesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideGarbevoGroupMessagesApiFactory implements Factory<GroupMessagesApi> {
  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideGarbevoGroupMessagesApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public GroupMessagesApi get() {
    // The adapter is fetched first. A null result from the module then throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGarbevoGroupMessagesApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, typed as Factory.
   */
  public static Factory<GroupMessagesApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideGarbevoGroupMessagesApiFactory(module, restAdapterProvider);
  }
}
