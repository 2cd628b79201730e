/*
 * Gives an AppRaterPreferencesImpl its Android Context by reading the held provider each time
 * injectMembers runs. create is the static way to build this injector around a provider.
 */
package com.garbevo.features.ratings;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRaterPreferencesImpl_MembersInjector
    implements MembersInjector<AppRaterPreferencesImpl> {
  private final Provider<Context> contextProvider;

  public AppRaterPreferencesImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AppRaterPreferencesImpl> create(
      Provider<Context> contextProvider) {
    return new AppRaterPreferencesImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(AppRaterPreferencesImpl instance) {
    // Rejects a null target with a NullPointerException before any context is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
