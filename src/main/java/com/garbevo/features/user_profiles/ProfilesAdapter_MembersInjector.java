/*
 * Fills the four @Inject fields of ProfilesAdapter from providers held since construction.
 * injectMembers sets all of them in one call, while each static method sets a single field from a
 * provider the caller passes. Every call asks its provider again, so whether instances are shared
 * between adapters depends on the providers themselves.
 */
package com.garbevo.features.user_profiles;

import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.ThemeManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilesAdapter_MembersInjector implements MembersInjector<ProfilesAdapter> {
  private final Provider<ProfileIconRepository> profileIconRepositoryProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  public ProfilesAdapter_MembersInjector(
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.profileIconRepositoryProvider = profileIconRepositoryProvider;
    this.picassoProvider = picassoProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ProfilesAdapter> create(
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new ProfilesAdapter_MembersInjector(
        profileIconRepositoryProvider, picassoProvider, themeManagerProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(ProfilesAdapter instance) {
    // A null adapter is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, which works only because they are non-private and this class
    // is in the same package.
    instance.profileIconRepository = profileIconRepositoryProvider.get();
    instance.picasso = picassoProvider.get();
    instance.themeManager = themeManagerProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Fills one field without building an injector; the caller supplies the provider for that single
   * dependency.
   */
  public static void injectProfileIconRepository(
      ProfilesAdapter instance,
      Provider<ProfileIconRepository> profileIconRepositoryProvider) {
    instance.profileIconRepository = profileIconRepositoryProvider.get();
  }

  public static void injectPicasso(ProfilesAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectThemeManager(
      ProfilesAdapter instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectDataStore(
      ProfilesAdapter instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
