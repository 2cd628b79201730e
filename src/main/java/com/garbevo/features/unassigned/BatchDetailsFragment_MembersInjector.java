/*
 * Fills the DataStore field of a BatchDetailsFragment from a Provider. injectMembers rejects a
 * null fragment and then calls get() once, so each injection takes whatever the provider returns
 * at that moment. injectDataStore makes the same assignment without the null check.
 */
package com.garbevo.features.unassigned;

import com.garbevo.data.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchDetailsFragment_MembersInjector implements MembersInjector<BatchDetailsFragment> {
  private final Provider<DataStore> dataStoreProvider;

  public BatchDetailsFragment_MembersInjector(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<BatchDetailsFragment> create(Provider<DataStore> dataStoreProvider) {
    return new BatchDetailsFragment_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(BatchDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectDataStore(BatchDetailsFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
