/*
 * Sets the prefs field of an AppRaterImpl from a provider of AppRater.Preferences. create wraps
 * the provider, and injectMembers reads it again on each call.
 */
package com.garbevo.features.ratings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRaterImpl_MembersInjector implements MembersInjector<AppRaterImpl> {
  private final Provider<AppRater.Preferences> prefsProvider;

  public AppRaterImpl_MembersInjector(Provider<AppRater.Preferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AppRaterImpl> create(Provider<AppRater.Preferences> prefsProvider) {
    return new AppRaterImpl_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AppRaterImpl instance) {
    // A null instance throws before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }
}
