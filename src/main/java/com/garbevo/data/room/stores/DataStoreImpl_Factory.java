/*
 * Supplies DataStoreImpl instances to Dagger. The factory stores a provider for the profiles
 * database and one for the readings database. On every get() call it asks both providers and
 * constructs a new store from the two results, so the store never resolves its databases itself.
 */
package com.garbevo.data.room.stores;

import com.garbevo.data.room.db.ProfilesDatabase;
import com.garbevo.data.room.db.ReadingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreImpl_Factory implements Factory<DataStoreImpl> {
  private final Provider<ProfilesDatabase> profilesDatabaseProvider;

  private final Provider<ReadingsDatabase> readingsDatabaseProvider;

  public DataStoreImpl_Factory(Provider<ProfilesDatabase> profilesDatabaseProvider,
      Provider<ReadingsDatabase> readingsDatabaseProvider) {
    this.profilesDatabaseProvider = profilesDatabaseProvider;
    this.readingsDatabaseProvider = readingsDatabaseProvider;
  }

  @Override
  public DataStoreImpl get() {
    // Arguments follow the constructor's parameter order, profiles first and readings second; both
    // are the database types, so a mix-up would still be caught at compile time.
    return new DataStoreImpl(profilesDatabaseProvider.get(), readingsDatabaseProvider.get());
  }

  public static Factory<DataStoreImpl> create(Provider<ProfilesDatabase> profilesDatabaseProvider,
      Provider<ReadingsDatabase> readingsDatabaseProvider) {
    return new DataStoreImpl_Factory(profilesDatabaseProvider, readingsDatabaseProvider);
  }
}
