/*
 * Fills the fragment's DataStore field from a Provider, as a Dagger MembersInjector; create and
 * the constructor only store the provider. injectMembers rejects a null fragment with
 * NullPointerException and calls get() on each injection. injectDataStore sets the field without
 * that null check.
 */
package com.garbevo.features.fever_guidance;

import com.garbevo.data.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuidanceWebFragment_MembersInjector implements MembersInjector<GuidanceWebFragment> {
  private final Provider<DataStore> dataStoreProvider;

  public GuidanceWebFragment_MembersInjector(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<GuidanceWebFragment> create(Provider<DataStore> dataStoreProvider) {
    return new GuidanceWebFragment_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(GuidanceWebFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectDataStore(GuidanceWebFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
