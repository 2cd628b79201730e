/*
 * Produces a GroupMessagesDataStore by handing the DataStore from its provider to the module's
 * provideGroupMessagesDataStore. Without a cache of its own, each get call repeats the module
 * call.
 */
package com.garbevo.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideGroupMessagesDataStoreFactory implements Factory<GroupMessagesDataStore> {
  private final DataStoreModule module;

  private final Provider<DataStore> storeProvider;

  public DataStoreModule_ProvideGroupMessagesDataStoreFactory(
      DataStoreModule module, Provider<DataStore> storeProvider) {  
    this.module = module;  
    this.storeProvider = storeProvider;
  }

  @Override
  public GroupMessagesDataStore get() {  
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideGroupMessagesDataStore(storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupMessagesDataStore> create(
      DataStoreModule module, Provider<DataStore> storeProvider) {  
    return new DataStoreModule_ProvideGroupMessagesDataStoreFactory(module, storeProvider);
  }
}
