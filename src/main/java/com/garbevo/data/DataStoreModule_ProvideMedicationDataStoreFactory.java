/*
 * Supplies a MedicationDataStore by passing the DataStore from its provider to the module's
 * provideMedicationDataStore. No result is cached, so each get call goes back to the module.
 */
package com.garbevo.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideMedicationDataStoreFactory implements Factory<MedicationDataStore> {
  private final DataStoreModule module;

  private final Provider<DataStore> storeProvider;

  public DataStoreModule_ProvideMedicationDataStoreFactory(
      DataStoreModule module, Provider<DataStore> storeProvider) {  
    this.module = module;  
    this.storeProvider = storeProvider;
  }

  @Override
  public MedicationDataStore get() {  
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideMedicationDataStore(storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MedicationDataStore> create(
      DataStoreModule module, Provider<DataStore> storeProvider) {  
    return new DataStoreModule_ProvideMedicationDataStoreFactory(module, storeProvider);
  }
}
