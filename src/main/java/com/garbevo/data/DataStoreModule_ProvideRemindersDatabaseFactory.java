/*
 * Supplies a RemindersDatabase to Dagger by handing the Context from contextProvider to the
 * module's provideRemindersDatabase.
 */
package com.garbevo.data;

import android.content.Context;

import com.garbevo.data.room.db.RemindersDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideRemindersDatabaseFactory
    implements Factory<RemindersDatabase> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideRemindersDatabaseFactory(
      DataStoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemindersDatabase get() {
    // This factory keeps no instance, so repeated get() calls reach the module each time unless
    // the binding is scoped elsewhere. A null database fails here with NullPointerException and
    // the message below.
    return Preconditions.checkNotNull(
        module.provideRemindersDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemindersDatabase> create(
      DataStoreModule module, Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideRemindersDatabaseFactory(module, contextProvider);
  }
}
