/*
 * Creates the GroupMessagesDatabase by passing the Context from its provider into the module's
 * provideGroupMessagesDatabase. The factory holds only the module and the provider and keeps no
 * result, so each get call reaches the module again.
 */
package com.garbevo.data;

import android.content.Context;

import com.garbevo.data.room.db.GroupMessagesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideGroupMessagesDatabaseFactory implements Factory<GroupMessagesDatabase> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideGroupMessagesDatabaseFactory(
      DataStoreModule module, Provider<Context> contextProvider) {  
    this.module = module;  
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupMessagesDatabase get() {  
    // A null database from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGroupMessagesDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupMessagesDatabase> create(
      DataStoreModule module, Provider<Context> contextProvider) {  
    return new DataStoreModule_ProvideGroupMessagesDatabaseFactory(module, contextProvider);
  }
}
