/*
 * Supplies a RemindersDataStore to Dagger by passing the DataStore from storeProvider into the
 * module's provideReminderDataStore.
 */
package com.garbevo.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideReminderDataStoreFactory implements Factory<RemindersDataStore> {
  private final DataStoreModule module;

  private final Provider<DataStore> storeProvider;

  public DataStoreModule_ProvideReminderDataStoreFactory(
      DataStoreModule module, Provider<DataStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public RemindersDataStore get() {
    // The store is fetched again on every call and nothing is kept, so reuse depends on
    // storeProvider. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReminderDataStore(storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemindersDataStore> create(
      DataStoreModule module, Provider<DataStore> storeProvider) {
    return new DataStoreModule_ProvideReminderDataStoreFactory(module, storeProvider);
  }
}
