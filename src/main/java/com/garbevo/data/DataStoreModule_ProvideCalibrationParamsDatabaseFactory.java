/*
 * Builds the CalibrationParamsDatabase by passing the Context from its provider to the module's
 * provideCalibrationParamsDatabase. It stores only the module and provider and caches nothing, so
 * every get call asks the module again.
 */
package com.garbevo.data;

import android.content.Context;

import com.garbevo.data.room.db.CalibrationParamsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideCalibrationParamsDatabaseFactory implements Factory<CalibrationParamsDatabase> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideCalibrationParamsDatabaseFactory(
      DataStoreModule module, Provider<Context> contextProvider) {  
    this.module = module;  
    this.contextProvider = contextProvider;
  }

  @Override
  public CalibrationParamsDatabase get() {  
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCalibrationParamsDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CalibrationParamsDatabase> create(
      DataStoreModule module, Provider<Context> contextProvider) {  
    return new DataStoreModule_ProvideCalibrationParamsDatabaseFactory(module, contextProvider);
  }
}
