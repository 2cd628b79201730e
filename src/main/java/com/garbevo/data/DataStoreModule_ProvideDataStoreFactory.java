/*
 * Yields the app's DataStore by passing a RoomDataStore from its provider to the module's
 * provideDataStore. Nothing is cached here, so each get call runs that module method again.
 */
package com.garbevo.data;

import com.garbevo.data.room.RoomDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final DataStoreModule module;

  private final Provider<RoomDataStore> dataStoreProvider;

  public DataStoreModule_ProvideDataStoreFactory(
      DataStoreModule module, Provider<RoomDataStore> dataStoreProvider) {  
    this.module = module;  
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DataStore get() {  
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideDataStore(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(
      DataStoreModule module, Provider<RoomDataStore> dataStoreProvider) {  
    return new DataStoreModule_ProvideDataStoreFactory(module, dataStoreProvider);
  }
}
