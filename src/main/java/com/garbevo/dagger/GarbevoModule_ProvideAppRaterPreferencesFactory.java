/*
 * Dagger factory for AppRater.Preferences: get() pulls an AppRaterPreferencesImpl from its
 * provider and returns it through GarbevoModule.provideAppRaterPreferences.
 */
package com.garbevo.dagger;

import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.ratings.AppRaterPreferencesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideAppRaterPreferencesFactory
    implements Factory<AppRater.Preferences> {
  private final GarbevoModule module;

  private final Provider<AppRaterPreferencesImpl> implProvider;

  public GarbevoModule_ProvideAppRaterPreferencesFactory(
      GarbevoModule module, Provider<AppRaterPreferencesImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AppRater.Preferences get() {
    // The binding is unscoped, so each injection of AppRater.Preferences triggers a new provider
    // lookup here; whether that yields a new object depends on how AppRaterPreferencesImpl is
    // bound.
    return Preconditions.checkNotNull(
        module.provideAppRaterPreferences(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppRater.Preferences> create(
      GarbevoModule module, Provider<AppRaterPreferencesImpl> implProvider) {
    return new GarbevoModule_ProvideAppRaterPreferencesFactory(module, implProvider);
  }
}
