/*
 * Dagger's MembersInjector for SettingsFragment. It holds one Provider per injected field, and
 * injectMembers writes audioPolicy, themeManager and permissionChecker from each Provider's get.
 * The static inject methods each write a single field on a given instance, without the null check.
 */
package com.garbevo.features.settings;

import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.permissions.model.AppPermissionChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injectable fields of a SettingsFragment; FragmentScreen declares none of its own.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Each Provider is asked again on every injection, so whether fragments share one instance is
   * decided by the Provider.
   */
  private final Provider<AudioPolicy> audioPolicyProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<AppPermissionChecker> permissionCheckerProvider;

  public SettingsFragment_MembersInjector(
      Provider<AudioPolicy> audioPolicyProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<AppPermissionChecker> permissionCheckerProvider) {
    this.audioPolicyProvider = audioPolicyProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<AudioPolicy> audioPolicyProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<AppPermissionChecker> permissionCheckerProvider) {
    return new SettingsFragment_MembersInjector(
        audioPolicyProvider, themeManagerProvider, permissionCheckerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      // Fails fast on a null fragment before any Provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields are written in declaration order, and none of them depends on another.
    instance.audioPolicy = audioPolicyProvider.get();
    instance.themeManager = themeManagerProvider.get();
    instance.permissionChecker = permissionCheckerProvider.get();
  }

  /**
   * Lets a component fill one field alone. These three static methods skip the null check that
   * injectMembers makes.
   */
  public static void injectAudioPolicy(
      SettingsFragment instance, Provider<AudioPolicy> audioPolicyProvider) {
    instance.audioPolicy = audioPolicyProvider.get();
  }

  public static void injectThemeManager(
      SettingsFragment instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectPermissionChecker(
      SettingsFragment instance, Provider<AppPermissionChecker> permissionCheckerProvider) {
    instance.permissionChecker = permissionCheckerProvider.get();
  }
}
