/*
 * Supplies a ProfilesDatabase to Dagger by handing the Context from contextProvider to the
 * module's provideProfilesDatabase.
 */
package com.garbevo.data;

import android.content.Context;

import com.garbevo.data.room.db.ProfilesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideProfilesDatabaseFactory
    implements Factory<ProfilesDatabase> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideProfilesDatabaseFactory(
      DataStoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfilesDatabase get() {
    // Nothing is cached, so without a scoped binding every get() asks the module for a database
    // again. A null return fails here with NullPointerException carrying the message below, rather
    // than later at the injection site.
    return Preconditions.checkNotNull(
        module.provideProfilesDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilesDatabase> create(
      DataStoreModule module, Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideProfilesDatabaseFactory(module, contextProvider);
  }
}
