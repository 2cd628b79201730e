/*
 * Fills the three injected fields of a BleApplicationCallback (the app Context, the LocationKeeper
 * and the DataStore) from Dagger providers. The constructor or create stores the providers.
 * injectMembers takes one value from each provider on every call and assigns it directly, which
 * works because the fields are package-visible. The static inject methods each set a single field
 * from a given provider, so a caller can fill fields one at a time without an injector instance.
 */
package com.garbevo.features.thermometer.ear;

import android.content.Context;

import com.garbevo.data.DataStore;
import com.garbevo.utils.LocationKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleApplicationCallback_MembersInjector implements MembersInjector<BleApplicationCallback> {
  private final Provider<Context> mAppContextProvider;

  private final Provider<LocationKeeper> locationKeeperProvider;

  private final Provider<DataStore> dataStoreProvider;

  public BleApplicationCallback_MembersInjector(
      Provider<Context> mAppContextProvider,
      Provider<LocationKeeper> locationKeeperProvider,
      Provider<DataStore> dataStoreProvider) {
    this.mAppContextProvider = mAppContextProvider;
    this.locationKeeperProvider = locationKeeperProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<BleApplicationCallback> create(
      Provider<Context> mAppContextProvider,
      Provider<LocationKeeper> locationKeeperProvider,
      Provider<DataStore> dataStoreProvider) {
    return new BleApplicationCallback_MembersInjector(
        mAppContextProvider, locationKeeperProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(BleApplicationCallback instance) {
    // A null instance throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppContext = mAppContextProvider.get();
    instance.locationKeeper = locationKeeperProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * This static setter has no null check of its own. With a null instance, the field assignment
   * throws a NullPointerException after the provider has already been asked for its value.
   */
  public static void injectMAppContext(
      BleApplicationCallback instance, Provider<Context> mAppContextProvider) {
    instance.mAppContext = mAppContextProvider.get();
  }

  public static void injectLocationKeeper(
      BleApplicationCallback instance, Provider<LocationKeeper> locationKeeperProvider) {
    instance.locationKeeper = locationKeeperProvider.get();
  }

  public static void injectDataStore(
      BleApplicationCallback instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
