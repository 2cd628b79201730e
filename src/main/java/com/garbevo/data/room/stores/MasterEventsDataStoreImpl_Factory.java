/*
 * Produces MasterEventsDataStoreImpl for Dagger by combining the master events database provider
 * with a Gson provider. Each get() asks both providers and builds a new store from their results.
 */
package com.garbevo.data.room.stores;

import com.google.gson.Gson;
import com.garbevo.data.room.db.MasterEventsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterEventsDataStoreImpl_Factory implements Factory<MasterEventsDataStoreImpl> {
  private final Provider<MasterEventsDatabase> databaseProvider;

  private final Provider<Gson> gsonProvider;

  public MasterEventsDataStoreImpl_Factory(Provider<MasterEventsDatabase> databaseProvider,
      Provider<Gson> gsonProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MasterEventsDataStoreImpl get() {
    // A new store is built on every call; whether the database and Gson behind it are shared
    // depends on how the providers are bound.
    return new MasterEventsDataStoreImpl(databaseProvider.get(), gsonProvider.get());
  }

  public static Factory<MasterEventsDataStoreImpl> create(
      Provider<MasterEventsDatabase> databaseProvider, Provider<Gson> gsonProvider) {
    return new MasterEventsDataStoreImpl_Factory(databaseProvider, gsonProvider);
  }
}
