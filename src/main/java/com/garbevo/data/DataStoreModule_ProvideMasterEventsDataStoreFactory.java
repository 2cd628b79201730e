/*
 * Produces a MasterEventsDataStore by handing the DataStore from its provider to the module's
 * provideMasterEventsDataStore. Nothing is kept between calls, so each get call runs the module
 * method again.
 */
package com.garbevo.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideMasterEventsDataStoreFactory implements Factory<MasterEventsDataStore> {
  private final DataStoreModule module;

  private final Provider<DataStore> storeProvider;

  public DataStoreModule_ProvideMasterEventsDataStoreFactory(
      DataStoreModule module, Provider<DataStore> storeProvider) {  
    this.module = module;  
    this.storeProvider = storeProvider;
  }

  @Override
  public MasterEventsDataStore get() {  
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideMasterEventsDataStore(storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MasterEventsDataStore> create(
      DataStoreModule module, Provider<DataStore> storeProvider) {  
    return new DataStoreModule_ProvideMasterEventsDataStoreFactory(module, storeProvider);
  }
}
