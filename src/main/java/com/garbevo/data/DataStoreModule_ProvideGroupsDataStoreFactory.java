/*
 * Supplies a GroupsDataStore by giving the DataStore from its provider to the module's
 * provideGroupsDataStore. It caches nothing, so each get call repeats the module call.
 */
package com.garbevo.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideGroupsDataStoreFactory implements Factory<GroupsDataStore> {
  private final DataStoreModule module;

  private final Provider<DataStore> storeProvider;

  public DataStoreModule_ProvideGroupsDataStoreFactory(
      DataStoreModule module, Provider<DataStore> storeProvider) {  
    this.module = module;  
    this.storeProvider = storeProvider;
  }

  @Override
  public GroupsDataStore get() {  
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideGroupsDataStore(storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupsDataStore> create(
      DataStoreModule module, Provider<DataStore> storeProvider) {  
    return new DataStoreModule_ProvideGroupsDataStoreFactory(module, storeProvider);
  }
}
