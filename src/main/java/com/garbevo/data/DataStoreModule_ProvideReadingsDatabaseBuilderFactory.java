/*
 * Supplies a Room builder for ReadingsDatabase, made by the module from the injected Context. Its
 * type is exactly what DataStoreModule_ProvideReadingsDatabaseFactory takes as input, which splits
 * creating the database into a builder step and a build step.
 */
package com.garbevo.data;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.garbevo.data.room.db.ReadingsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideReadingsDatabaseBuilderFactory
    implements Factory<RoomDatabase.Builder<ReadingsDatabase>> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideReadingsDatabaseBuilderFactory(
      DataStoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomDatabase.Builder<ReadingsDatabase> get() {
    // Each call yields whatever builder the module returns for the current Context. A null fails
    // here with NullPointerException, not later when the database step calls
    // builderProvider.get().
    return Preconditions.checkNotNull(
        module.provideReadingsDatabaseBuilder(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoomDatabase.Builder<ReadingsDatabase>> create(
      DataStoreModule module, Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideReadingsDatabaseBuilderFactory(module, contextProvider);
  }
}
