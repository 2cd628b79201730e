/*
 * Fills the injectable context field of a UserSettings instance from a Context provider. It is the
 * second step after construction by UserSettings_Factory.
 */
package com.garbevo.features.auth;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettings_MembersInjector implements MembersInjector<UserSettings> {
  private final Provider<Context> contextProvider;

  public UserSettings_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UserSettings> create(Provider<Context> contextProvider) {
    return new UserSettings_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(UserSettings instance) {
    // Fails immediately with a clear message instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so each instance gets whatever Context the
    // binding yields at that moment.
    instance.context = contextProvider.get();
  }
}
