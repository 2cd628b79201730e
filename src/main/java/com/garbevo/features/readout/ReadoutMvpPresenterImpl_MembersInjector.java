/*
 * Fills the five injected fields of ReadoutMvpPresenterImpl from Dagger Providers. injectMembers
 * takes a value from every provider and assigns all five fields in one call, while each static
 * inject method sets a single field from the provider it is given. The providers are fixed at
 * construction, either directly or through create, and one injector instance can fill any number
 * of presenters.
 */
package com.garbevo.features.readout;

import android.content.SharedPreferences;

import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.user_profiles.ProfileIconRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadoutMvpPresenterImpl_MembersInjector
    implements MembersInjector<ReadoutMvpPresenterImpl> {
  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<ProfileIconRepository> profileIconRepositoryProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<DataStore> dataStoreProvider;

  public ReadoutMvpPresenterImpl_MembersInjector(
      Provider<ThemeManager> themeManagerProvider,
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<AppRater> appRaterProvider,
      Provider<DataStore> dataStoreProvider) {
    this.themeManagerProvider = themeManagerProvider;
    this.profileIconRepositoryProvider = profileIconRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.appRaterProvider = appRaterProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor: theme manager,
   * profile icons, preferences, rater, data store.
   */
  public static MembersInjector<ReadoutMvpPresenterImpl> create(
      Provider<ThemeManager> themeManagerProvider,
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<AppRater> appRaterProvider,
      Provider<DataStore> dataStoreProvider) {
    return new ReadoutMvpPresenterImpl_MembersInjector(
        themeManagerProvider,
        profileIconRepositoryProvider,
        prefsProvider,
        appRaterProvider,
        dataStoreProvider);
  }

  @Override
  public void injectMembers(ReadoutMvpPresenterImpl instance) {
    // A null target fails fast with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, so whether two presenters share an
    // instance depends on that provider's scope.
    instance.themeManager = themeManagerProvider.get();
    instance.profileIconRepository = profileIconRepositoryProvider.get();
    instance.prefs = prefsProvider.get();
    instance.appRater = appRaterProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Sets only themeManager and leaves the other four fields as they are. The static methods below
   * each do the same for one other field.
   */
  public static void injectThemeManager(
      ReadoutMvpPresenterImpl instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectProfileIconRepository(
      ReadoutMvpPresenterImpl instance,
      Provider<ProfileIconRepository> profileIconRepositoryProvider) {
    instance.profileIconRepository = profileIconRepositoryProvider.get();
  }

  public static void injectPrefs(
      ReadoutMvpPresenterImpl instance, Provider<SharedPreferences> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectAppRater(
      ReadoutMvpPresenterImpl instance, Provider<AppRater> appRaterProvider) {
    instance.appRater = appRaterProvider.get();
  }

  public static void injectDataStore(
      ReadoutMvpPresenterImpl instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
