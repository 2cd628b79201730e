/*
 * Injects six dependencies into an AetnaRegistrationViewModelImpl: a device UUID, the registration
 * data API, the Aetna server API, a DataStore, a Context and a Gson instance. Each comes from its
 * own Provider, held in a final field and read once per injectMembers call. The constructor and
 * create take the providers in the same order.
 */
package com.garbevo.features.partnerships.model;

import android.content.Context;

import com.google.gson.Gson;
import com.garbevo.data.DataStore;
import com.garbevo.server_api.partnerships.aetna.AetnaApi;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class AetnaRegistrationViewModelImpl_MembersInjector implements MembersInjector<AetnaRegistrationViewModelImpl> {
  /**
   * This class stores whatever deviceIdProvider.get returns. Whether that UUID stays the same
   * between calls depends on the provider supplied.
   */
  private final Provider<UUID> deviceIdProvider;

  private final Provider<AetnaRegistrationDataApi> dataApiProvider;

  private final Provider<AetnaApi> aetnaApiProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AetnaRegistrationViewModelImpl_MembersInjector(Provider<UUID> deviceIdProvider,
      Provider<AetnaRegistrationDataApi> dataApiProvider,
      Provider<AetnaApi> aetnaApiProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.dataApiProvider = dataApiProvider;
    this.aetnaApiProvider = aetnaApiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AetnaRegistrationViewModelImpl> create(
      Provider<UUID> deviceIdProvider,
      Provider<AetnaRegistrationDataApi> dataApiProvider,
      Provider<AetnaApi> aetnaApiProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new AetnaRegistrationViewModelImpl_MembersInjector(deviceIdProvider, dataApiProvider, aetnaApiProvider, dataStoreProvider, contextProvider, gsonProvider);
  }

  @Override
  public void injectMembers(AetnaRegistrationViewModelImpl instance) {
    // This check runs first, so a null instance throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The six fields are set in declaration order. If one provider throws, the fields after it
    // stay unset, while the earlier ones keep their new values.
    instance.deviceId = deviceIdProvider.get();
    instance.dataApi = dataApiProvider.get();
    instance.aetnaApi = aetnaApiProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.context = contextProvider.get();
    instance.gson = gsonProvider.get();
  }
}
