/*
 * Fills SelectProfileAdapter's three injected fields from Dagger providers: create or the
 * constructor keeps the providers, and injectMembers asks each for a value every time it runs, so
 * whether adapters share instances depends on how those bindings are scoped.
 */
package com.garbevo.features.user_profiles.select_profile;

import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProfileAdapter_MembersInjector implements MembersInjector<SelectProfileAdapter> {
  /**
   * Held, not resolved: get() runs on each injection.
   */
  private final Provider<ProfileIconRepository> profileIconRepositoryProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public SelectProfileAdapter_MembersInjector(
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.profileIconRepositoryProvider = profileIconRepositoryProvider;
    this.picassoProvider = picassoProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SelectProfileAdapter> create(
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new SelectProfileAdapter_MembersInjector(
        profileIconRepositoryProvider, picassoProvider, themeManagerProvider);
  }

  @Override
  public void injectMembers(SelectProfileAdapter instance) {
    // A null adapter fails with an explicit message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay non-private in the adapter.
    instance.profileIconRepository = profileIconRepositoryProvider.get();
    instance.picasso = picassoProvider.get();
    instance.themeManager = themeManagerProvider.get();
  }

  /**
   * Each helper sets a single field, for callers that inject one dependency at a time.
   */
  public static void injectProfileIconRepository(
      SelectProfileAdapter instance,
      Provider<ProfileIconRepository> profileIconRepositoryProvider) {
    instance.profileIconRepository = profileIconRepositoryProvider.get();
  }

  public static void injectPicasso(SelectProfileAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectThemeManager(
      SelectProfileAdapter instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }
}
