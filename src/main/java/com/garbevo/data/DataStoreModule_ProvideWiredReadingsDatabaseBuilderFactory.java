/*
 * Supplies a Room builder for WiredReadingsDatabase, made by the module from the injected Context.
 * Its type matches the input of DataStoreModule_ProvideWiredReadingsDatabaseFactory, so the
 * database is created in two bindings: first the builder, then the build.
 */
package com.garbevo.data;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.garbevo.data.room.db.WiredReadingsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideWiredReadingsDatabaseBuilderFactory
    implements Factory<RoomDatabase.Builder<WiredReadingsDatabase>> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideWiredReadingsDatabaseBuilderFactory(
      DataStoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomDatabase.Builder<WiredReadingsDatabase> get() {
    // Each call returns whatever builder the module gives for the current Context. A null fails
    // here with NullPointerException, before the database step ever receives it through
    // builderProvider.get().
    return Preconditions.checkNotNull(
        module.provideWiredReadingsDatabaseBuilder(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoomDatabase.Builder<WiredReadingsDatabase>> create(
      DataStoreModule module, Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideWiredReadingsDatabaseBuilderFactory(module, contextProvider);
  }
}
