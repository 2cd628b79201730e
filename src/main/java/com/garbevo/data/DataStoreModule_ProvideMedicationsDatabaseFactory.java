/*
 * Creates the MedicationDatabase by handing the Context from its provider to the module's
 * provideMedicationsDatabase. The factory keeps no instance itself, so every get call runs the
 * module method again.
 */
package com.garbevo.data;

import android.content.Context;

import com.garbevo.data.room.db.MedicationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideMedicationsDatabaseFactory implements Factory<MedicationDatabase> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideMedicationsDatabaseFactory(
      DataStoreModule module, Provider<Context> contextProvider) {  
    this.module = module;  
    this.contextProvider = contextProvider;
  }

  @Override
  public MedicationDatabase get() {  
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMedicationsDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MedicationDatabase> create(
      DataStoreModule module, Provider<Context> contextProvider) {  
    return new DataStoreModule_ProvideMedicationsDatabaseFactory(module, contextProvider);
  }
}
