/*
 * Turns a RoomDatabase.Builder<ReadingsDatabase> into the ReadingsDatabase through the module's
 * provideReadingsDatabase. Because the builder arrives through builderProvider, each get() first
 * resolves the builder and only then asks the module for the database.
 */
package com.garbevo.data;

import android.arch.persistence.room.RoomDatabase;

import com.garbevo.data.room.db.ReadingsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideReadingsDatabaseFactory
    implements Factory<ReadingsDatabase> {
  private final DataStoreModule module;

  private final Provider<RoomDatabase.Builder<ReadingsDatabase>> builderProvider;

  public DataStoreModule_ProvideReadingsDatabaseFactory(
      DataStoreModule module, Provider<RoomDatabase.Builder<ReadingsDatabase>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public ReadingsDatabase get() {
    // No database is held here, so unless a binding is scoped upstream, every call fetches a
    // builder and produces a new result. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReadingsDatabase(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReadingsDatabase> create(
      DataStoreModule module, Provider<RoomDatabase.Builder<ReadingsDatabase>> builderProvider) {
    return new DataStoreModule_ProvideReadingsDatabaseFactory(module, builderProvider);
  }
}
