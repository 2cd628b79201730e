/*
 * Fills the five @Inject fields of ReadoutFragment from Dagger Providers. The constructor, or the
 * static create, stores one provider per dependency. injectMembers then calls each provider's
 * get() once per fragment instance, so whether fragments share an object depends on how that
 * provider is scoped. The static inject methods each set a single field from a provider passed in.
 */
package com.garbevo.features.readout;

import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadoutFragment_MembersInjector implements MembersInjector<ReadoutFragment> {
  private final Provider<AudioPolicy> audioPolicyProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<ProfileIconRepository> profileIconRepositoryProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DataStore> dataStoreProvider;

  public ReadoutFragment_MembersInjector(
      Provider<AudioPolicy> audioPolicyProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<DataStore> dataStoreProvider) {
    this.audioPolicyProvider = audioPolicyProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.profileIconRepositoryProvider = profileIconRepositoryProvider;
    this.picassoProvider = picassoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * A static factory equivalent to the constructor that returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<ReadoutFragment> create(
      Provider<AudioPolicy> audioPolicyProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<DataStore> dataStoreProvider) {
    return new ReadoutFragment_MembersInjector(
        audioPolicyProvider,
        themeManagerProvider,
        profileIconRepositoryProvider,
        picassoProvider,
        dataStoreProvider);
  }

  @Override
  public void injectMembers(ReadoutFragment instance) {
    // A null target fails at once with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All fields are assigned in one pass, so after this call none of the five is left unset by
    // the injector.
    instance.audioPolicy = audioPolicyProvider.get();
    instance.themeManager = themeManagerProvider.get();
    instance.profileIconRepository = profileIconRepositoryProvider.get();
    instance.picasso = picassoProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Each static helper calls get() once and writes only its own field, leaving the other fields
   * untouched.
   */
  public static void injectAudioPolicy(
      ReadoutFragment instance, Provider<AudioPolicy> audioPolicyProvider) {
    instance.audioPolicy = audioPolicyProvider.get();
  }

  public static void injectThemeManager(
      ReadoutFragment instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectProfileIconRepository(
      ReadoutFragment instance, Provider<ProfileIconRepository> profileIconRepositoryProvider) {
    instance.profileIconRepository = profileIconRepositoryProvider.get();
  }

  public static void injectPicasso(ReadoutFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectDataStore(ReadoutFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
