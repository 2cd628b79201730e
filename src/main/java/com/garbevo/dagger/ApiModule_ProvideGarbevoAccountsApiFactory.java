/*
 * Supplies an AccountsApi by resolving a RestAdapter from its Provider and handing it to
 * ApiModule.provideGarbevoAccountsApi. The factory holds no built instance, so each get() calls
 * the module afresh.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.contacts.AccountsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideGarbevoAccountsApiFactory implements Factory<AccountsApi> {
  private final ApiModule module;
  /**
   * Queried inside get() only, so no adapter is requested while this factory is being set up.
   */
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideGarbevoAccountsApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public AccountsApi get() {
    // Rejects a null AccountsApi from provideGarbevoAccountsApi with the message below.
    return Preconditions.checkNotNull(
        module.provideGarbevoAccountsApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<AccountsApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideGarbevoAccountsApiFactory(module, restAdapterProvider);
  }
}
