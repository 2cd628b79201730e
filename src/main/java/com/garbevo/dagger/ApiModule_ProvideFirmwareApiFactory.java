/*
 * Supplies a FirmwareApi by gathering three inputs from separate Providers (a Context, a
 * RestAdapter and a retrofit Client) and passing them to ApiModule.provideFirmwareApi. Nothing is
 * cached, so every get() resolves all three again.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.Client;

public final class ApiModule_ProvideFirmwareApiFactory implements Factory<FirmwareApi> {
  private final ApiModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<Client> clientProvider;

  /**
   * Stores the module and the three providers. None of them is called until get() runs.
   */
  public ApiModule_ProvideFirmwareApiFactory(ApiModule module, Provider<Context> ctxProvider,
      Provider<RestAdapter> restAdapterProvider, Provider<Client> clientProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public FirmwareApi get() {
    // Java evaluates the arguments left to right: context, then adapter, then client. If one
    // provider throws, the later ones and the module are skipped. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideFirmwareApi(ctxProvider.get(),
        restAdapterProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, returned as Factory.
   */
  public static Factory<FirmwareApi> create(ApiModule module, Provider<Context> ctxProvider,
      Provider<RestAdapter> restAdapterProvider, Provider<Client> clientProvider) {
    return new ApiModule_ProvideFirmwareApiFactory(module, ctxProvider, restAdapterProvider, clientProvider);
  }
}
