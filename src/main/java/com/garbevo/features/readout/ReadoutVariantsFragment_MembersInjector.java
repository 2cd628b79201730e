/*
 * Fills the DataStore and ThemeManager fields of ReadoutVariantsFragment from Dagger Providers. It
 * does both at once through injectMembers, or one at a time through the static helpers.
 */
package com.garbevo.features.readout;

import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadoutVariantsFragment_MembersInjector
    implements MembersInjector<ReadoutVariantsFragment> {
  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  public ReadoutVariantsFragment_MembersInjector(
      Provider<ThemeManager> themeManagerProvider, Provider<DataStore> dataStoreProvider) {
    this.themeManagerProvider = themeManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ReadoutVariantsFragment> create(
      Provider<ThemeManager> themeManagerProvider, Provider<DataStore> dataStoreProvider) {
    return new ReadoutVariantsFragment_MembersInjector(themeManagerProvider, dataStoreProvider);
  }

  /**
   * A null target throws before any provider is used, and each call asks each provider for a value
   * once.
   */
  @Override
  public void injectMembers(ReadoutVariantsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.themeManager = themeManagerProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Sets only themeManager; injectDataStore below does the same for dataStore alone.
   */
  public static void injectThemeManager(
      ReadoutVariantsFragment instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectDataStore(
      ReadoutVariantsFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
