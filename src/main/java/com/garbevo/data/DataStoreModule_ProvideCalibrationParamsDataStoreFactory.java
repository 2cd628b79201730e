/*
 * Supplies a CalibrationParamsDataStore by taking a DataStore from its provider and handing it to
 * the module's provideCalibrationParamsDataStore. The factory keeps no instance, so each get call
 * runs the module method again.
 */
package com.garbevo.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideCalibrationParamsDataStoreFactory implements Factory<CalibrationParamsDataStore> {
  private final DataStoreModule module;

  private final Provider<DataStore> storeProvider;

  public DataStoreModule_ProvideCalibrationParamsDataStoreFactory(
      DataStoreModule module, Provider<DataStore> storeProvider) {  
    this.module = module;  
    this.storeProvider = storeProvider;
  }

  @Override
  public CalibrationParamsDataStore get() {  
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideCalibrationParamsDataStore(storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CalibrationParamsDataStore> create(
      DataStoreModule module, Provider<DataStore> storeProvider) {  
    return new DataStoreModule_ProvideCalibrationParamsDataStoreFactory(module, storeProvider);
  }
}
