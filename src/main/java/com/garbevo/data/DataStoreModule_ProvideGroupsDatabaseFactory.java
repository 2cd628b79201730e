/*
 * Creates the GroupsDatabase by passing the Context from its provider to the module's
 * provideGroupsDatabase. The factory holds no instance, so every get call asks the module for one
 * again.
 */
package com.garbevo.data;

import android.content.Context;

import com.garbevo.data.room.db.GroupsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideGroupsDatabaseFactory implements Factory<GroupsDatabase> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideGroupsDatabaseFactory(
      DataStoreModule module, Provider<Context> contextProvider) {  
    this.module = module;  
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupsDatabase get() {  
    // A null database becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGroupsDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupsDatabase> create(
      DataStoreModule module, Provider<Context> contextProvider) {  
    return new DataStoreModule_ProvideGroupsDatabaseFactory(module, contextProvider);
  }
}
