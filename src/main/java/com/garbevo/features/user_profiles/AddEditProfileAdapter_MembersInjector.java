/*
 * Fills the adapter's three injected fields (icon repository, Picasso and theme manager) by
 * calling get on the matching provider. injectMembers sets all three at once and rejects a null
 * instance. Each static inject method sets one field and does no null check.
 */
package com.garbevo.features.user_profiles;

import com.garbevo.features.custom_themes.ThemeManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditProfileAdapter_MembersInjector
    implements MembersInjector<AddEditProfileAdapter> {
  private final Provider<ProfileIconRepository> profileIconRepositoryProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public AddEditProfileAdapter_MembersInjector(
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.profileIconRepositoryProvider = profileIconRepositoryProvider;
    this.picassoProvider = picassoProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  public static MembersInjector<AddEditProfileAdapter> create(
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new AddEditProfileAdapter_MembersInjector(
        profileIconRepositoryProvider, picassoProvider, themeManagerProvider);
  }

  @Override
  public void injectMembers(AddEditProfileAdapter instance) {
    // A null adapter fails right away with a clear message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may return a new or a shared instance, depending on how the provider was bound.
    instance.profileIconRepository = profileIconRepositoryProvider.get();
    instance.picasso = picassoProvider.get();
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectProfileIconRepository(
      AddEditProfileAdapter instance,
      Provider<ProfileIconRepository> profileIconRepositoryProvider) {
    instance.profileIconRepository = profileIconRepositoryProvider.get();
  }

  public static void injectPicasso(
      AddEditProfileAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectThemeManager(
      AddEditProfileAdapter instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }
}
