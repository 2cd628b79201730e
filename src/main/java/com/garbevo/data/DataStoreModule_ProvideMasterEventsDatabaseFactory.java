/*
 * Builds the MasterEventsDatabase by giving the Context from its provider to the module's
 * provideMasterEventsDatabase. The factory stores only the module and provider, so every get call
 * repeats the module call.
 */
package com.garbevo.data;

import android.content.Context;

import com.garbevo.data.room.db.MasterEventsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideMasterEventsDatabaseFactory implements Factory<MasterEventsDatabase> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideMasterEventsDatabaseFactory(
      DataStoreModule module, Provider<Context> contextProvider) {  
    this.module = module;  
    this.contextProvider = contextProvider;
  }

  @Override
  public MasterEventsDatabase get() {  
    // If the module returns null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(
        module.provideMasterEventsDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MasterEventsDatabase> create(
      DataStoreModule module, Provider<Context> contextProvider) {  
    return new DataStoreModule_ProvideMasterEventsDatabaseFactory(module, contextProvider);
  }
}
