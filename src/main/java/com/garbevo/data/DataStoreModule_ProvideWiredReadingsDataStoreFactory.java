/*
 * Supplies a WiredReadingsDataStore to Dagger by passing the DataStore from storeProvider into the
 * module's provideWiredReadingsDataStore.
 */
package com.garbevo.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideWiredReadingsDataStoreFactory
    implements Factory<WiredReadingsDataStore> {
  private final DataStoreModule module;

  private final Provider<DataStore> storeProvider;

  public DataStoreModule_ProvideWiredReadingsDataStoreFactory(
      DataStoreModule module, Provider<DataStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public WiredReadingsDataStore get() {
    // The store is looked up afresh on every call and no result is kept, so sharing depends on
    // storeProvider. A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideWiredReadingsDataStore(storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WiredReadingsDataStore> create(
      DataStoreModule module, Provider<DataStore> storeProvider) {
    return new DataStoreModule_ProvideWiredReadingsDataStoreFactory(module, storeProvider);
  }
}
