/*
 * Supplies a GroupsApi by resolving a RestAdapter from its Provider and passing it to
 * ApiModule.provideGarbevoGroupsApi. The factory keeps no instance, so every get() invokes the
 * module again.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.groups.GroupsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideGarbevoGroupsApiFactory implements Factory<GroupsApi> {
  private final ApiModule module;
  /**
   * Used only inside get(), so the adapter is requested each time a GroupsApi is requested.
   */
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideGarbevoGroupsApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public GroupsApi get() {
    // Throws if provideGarbevoGroupsApi returns null, since the binding is non-nullable.
    return Preconditions.checkNotNull(
        module.provideGarbevoGroupsApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that constructs the factory and returns it as Factory.
   */
  public static Factory<GroupsApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideGarbevoGroupsApiFactory(module, restAdapterProvider);
  }
}
