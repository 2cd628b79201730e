/*
 * Fills the fragment's themeManager and dataStore fields from the two providers given to the
 * constructor. injectMembers sets both and throws NullPointerException for a null instance. The
 * static inject methods each set a single field from a provider passed in. Each assignment takes a
 * value from its provider's get, so whether instances are shared depends on that provider.
 */
package com.garbevo.features.illness_history.new_event;

import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSymptomsFragment_MembersInjector
    implements MembersInjector<AddSymptomsFragment> {
  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  public AddSymptomsFragment_MembersInjector(
      Provider<ThemeManager> themeManagerProvider, Provider<DataStore> dataStoreProvider) {
    this.themeManagerProvider = themeManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<AddSymptomsFragment> create(
      Provider<ThemeManager> themeManagerProvider, Provider<DataStore> dataStoreProvider) {
    return new AddSymptomsFragment_MembersInjector(themeManagerProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(AddSymptomsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.themeManager = themeManagerProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Sets only themeManager and leaves dataStore as it was.
   */
  public static void injectThemeManager(
      AddSymptomsFragment instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectDataStore(
      AddSymptomsFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
