/*
 * Sets the prefs field of a RequestAuthorizerImpl from prefsProvider. The object is built first
 * and filled afterwards, so prefs does not hold the provided value while its constructor runs.
 */
package com.garbevo.auth;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestAuthorizerImpl_MembersInjector
    implements MembersInjector<RequestAuthorizerImpl> {
  private final Provider<SharedPreferences> prefsProvider;

  public RequestAuthorizerImpl_MembersInjector(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<RequestAuthorizerImpl> create(
      Provider<SharedPreferences> prefsProvider) {
    return new RequestAuthorizerImpl_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(RequestAuthorizerImpl instance) {
    // Null instances are rejected up front instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }
}
