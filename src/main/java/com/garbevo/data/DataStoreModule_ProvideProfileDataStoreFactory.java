/*
 * Supplies a ProfilesDataStore to Dagger by passing the DataStore from storeProvider into the
 * module's provideProfileDataStore.
 */
package com.garbevo.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideProfileDataStoreFactory implements Factory<ProfilesDataStore> {
  private final DataStoreModule module;

  private final Provider<DataStore> storeProvider;

  public DataStoreModule_ProvideProfileDataStoreFactory(
      DataStoreModule module, Provider<DataStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public ProfilesDataStore get() {
    // Each call fetches the store again and keeps no instance, so any reuse depends on
    // storeProvider. A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideProfileDataStore(storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilesDataStore> create(
      DataStoreModule module, Provider<DataStore> storeProvider) {
    return new DataStoreModule_ProvideProfileDataStoreFactory(module, storeProvider);
  }
}
