/*
 * Fills four fields of WiredBubblesFragment from Dagger providers: the location keeper, the shared
 * preferences, the data store and the wired readings store. create builds an injector that holds
 * the providers. injectMembers calls each provider's get and assigns the result, so every
 * injection asks the providers again. The static inject methods each set one field from a given
 * provider. They let a single dependency be assigned without building an injector.
 */
package com.garbevo.features.thermometer.stick.reading;

import android.content.SharedPreferences;

import com.garbevo.data.DataStore;
import com.garbevo.data.WiredReadingsDataStore;
import com.garbevo.utils.LocationKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WiredBubblesFragment_MembersInjector implements MembersInjector<WiredBubblesFragment> {
  private final Provider<LocationKeeper> locationKeeperProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<WiredReadingsDataStore> wiredReadingsDataStoreProvider;

  /**
   * The providers are stored as given, and get is not called until injection.
   */
  public WiredBubblesFragment_MembersInjector(
      Provider<LocationKeeper> locationKeeperProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<WiredReadingsDataStore> wiredReadingsDataStoreProvider) {
    this.locationKeeperProvider = locationKeeperProvider;
    this.prefsProvider = prefsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.wiredReadingsDataStoreProvider = wiredReadingsDataStoreProvider;
  }

  public static MembersInjector<WiredBubblesFragment> create(
      Provider<LocationKeeper> locationKeeperProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<WiredReadingsDataStore> wiredReadingsDataStoreProvider) {
    return new WiredBubblesFragment_MembersInjector(
        locationKeeperProvider, prefsProvider, dataStoreProvider, wiredReadingsDataStoreProvider);
  }

  @Override
  public void injectMembers(WiredBubblesFragment instance) {
    // A null fragment is rejected up front instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private and visible from this
    // package.
    instance.locationKeeper = locationKeeperProvider.get();
    instance.prefs = prefsProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.wiredReadingsDataStore = wiredReadingsDataStoreProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check for null, so a null instance throws on the
   * assignment.
   */
  public static void injectLocationKeeper(
      WiredBubblesFragment instance, Provider<LocationKeeper> locationKeeperProvider) {
    instance.locationKeeper = locationKeeperProvider.get();
  }

  public static void injectPrefs(
      WiredBubblesFragment instance, Provider<SharedPreferences> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectDataStore(
      WiredBubblesFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectWiredReadingsDataStore(
      WiredBubblesFragment instance,
      Provider<WiredReadingsDataStore> wiredReadingsDataStoreProvider) {
    instance.wiredReadingsDataStore = wiredReadingsDataStoreProvider.get();
  }
}
