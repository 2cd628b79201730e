/*
 * Fills the dataStore field of a HeightWeightGraphFragment from a held Provider<DataStore>.
 * injectMembers refuses a null fragment before it assigns the field. The static injectDataStore
 * makes the same assignment without that check.
 */
package com.garbevo.features.illness_history.height_weight_graph;

import com.garbevo.data.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightWeightGraphFragment_MembersInjector
    implements MembersInjector<HeightWeightGraphFragment> {
  private final Provider<DataStore> dataStoreProvider;

  public HeightWeightGraphFragment_MembersInjector(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<HeightWeightGraphFragment> create(
      Provider<DataStore> dataStoreProvider) {
    return new HeightWeightGraphFragment_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(HeightWeightGraphFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so the provider passed to create decides whether fragments
    // share one DataStore.
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectDataStore(
      HeightWeightGraphFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
