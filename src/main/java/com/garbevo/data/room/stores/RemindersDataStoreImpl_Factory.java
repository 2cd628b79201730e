/*
 * Builds RemindersDataStoreImpl on demand. It keeps the reminders database provider and passes
 * that provider's current result to a new store each time get() is called.
 */
package com.garbevo.data.room.stores;

import com.garbevo.data.room.db.RemindersDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemindersDataStoreImpl_Factory implements Factory<RemindersDataStoreImpl> {
  private final Provider<RemindersDatabase> databaseProvider;

  public RemindersDataStoreImpl_Factory(Provider<RemindersDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RemindersDataStoreImpl get() {
    return new RemindersDataStoreImpl(databaseProvider.get());
  }

  public static Factory<RemindersDataStoreImpl> create(
      Provider<RemindersDatabase> databaseProvider) {
    return new RemindersDataStoreImpl_Factory(databaseProvider);
  }
}
