/*
 * Turns a RoomDatabase.Builder<WiredReadingsDatabase> into the WiredReadingsDatabase through the
 * module's provideWiredReadingsDatabase. The builder comes from builderProvider, so each get()
 * resolves the builder binding first and then the database.
 */
package com.garbevo.data;

import android.arch.persistence.room.RoomDatabase;

import com.garbevo.data.room.db.WiredReadingsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideWiredReadingsDatabaseFactory
    implements Factory<WiredReadingsDatabase> {
  private final DataStoreModule module;

  private final Provider<RoomDatabase.Builder<WiredReadingsDatabase>> builderProvider;

  public DataStoreModule_ProvideWiredReadingsDatabaseFactory(
      DataStoreModule module, Provider<RoomDatabase.Builder<WiredReadingsDatabase>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public WiredReadingsDatabase get() {
    // Nothing is cached, so without scoping upstream every call fetches a builder and asks the
    // module for a new database. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWiredReadingsDatabase(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WiredReadingsDatabase> create(
      DataStoreModule module, Provider<RoomDatabase.Builder<WiredReadingsDatabase>> builderProvider) {
    return new DataStoreModule_ProvideWiredReadingsDatabaseFactory(module, builderProvider);
  }
}
