/*
 * Dagger members injector that fills AddTemperatureFragment's two injected fields, appRater and
 * dataStore, from their providers. injectMembers rejects a null fragment with a
 * NullPointerException and then takes one value from each provider. The static injectAppRater and
 * injectDataStore each set a single field, and create just wraps the providers in a new injector.
 */
package com.garbevo.features.illness_history.new_event;

import com.garbevo.data.DataStore;
import com.garbevo.features.ratings.AppRater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTemperatureFragment_MembersInjector implements MembersInjector<AddTemperatureFragment> {
  private final Provider<AppRater> appRaterProvider;

  private final Provider<DataStore> dataStoreProvider;

  public AddTemperatureFragment_MembersInjector(Provider<AppRater> appRaterProvider,
      Provider<DataStore> dataStoreProvider) {
    this.appRaterProvider = appRaterProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<AddTemperatureFragment> create(Provider<AppRater> appRaterProvider,
      Provider<DataStore> dataStoreProvider) {
    return new AddTemperatureFragment_MembersInjector(appRaterProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(AddTemperatureFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the fragment gets a shared or a fresh
    // instance depends on how they are bound.
    instance.appRater = appRaterProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectAppRater(AddTemperatureFragment instance,
      Provider<AppRater> appRaterProvider) {
    instance.appRater = appRaterProvider.get();
  }

  public static void injectDataStore(AddTemperatureFragment instance,
      Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
