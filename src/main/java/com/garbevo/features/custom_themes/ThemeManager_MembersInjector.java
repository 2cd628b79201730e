/*
 * Sets the two injected fields of ThemeManager from their providers. injectMembers fills both
 * fields at once, and the static helpers each fill one. ThemeManager's constructor depends on this
 * running before it reads preferences.
 */
package com.garbevo.features.custom_themes;

import android.content.SharedPreferences;

import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeManager_MembersInjector implements MembersInjector<ThemeManager> {
  private final Provider<SharedPreferences> sharedPrefProvider;
  private final Provider<ThemeAudioPlayer> audioPlayerProvider;

  public ThemeManager_MembersInjector(
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<ThemeAudioPlayer> audioPlayerProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<ThemeManager> create(
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<ThemeAudioPlayer> audioPlayerProvider) {
    return new ThemeManager_MembersInjector(sharedPrefProvider, audioPlayerProvider);
  }

  @Override
  public void injectMembers(ThemeManager instance) {
    // Fails fast on a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPref = sharedPrefProvider.get();
    instance.audioPlayer = audioPlayerProvider.get();
  }

  /**
   * Each call takes a fresh value from the provider, so the result depends on the provider's
   * scope.
   */
  public static void injectSharedPref(ThemeManager instance, Provider<SharedPreferences> sharedPrefProvider) {
    instance.sharedPref = sharedPrefProvider.get();
  }

  public static void injectAudioPlayer(ThemeManager instance, Provider<ThemeAudioPlayer> audioPlayerProvider) {
    instance.audioPlayer = audioPlayerProvider.get();
  }
}
