/*
 * Produces the GroupStatsDatabase by giving the Context from its provider to the module's
 * provideGroupStatsDatabase. The factory stores no instance of its own, so every get call runs the
 * module method once more.
 */
package com.garbevo.data;

import android.content.Context;

import com.garbevo.data.room.db.GroupStatsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideGroupStatsDatabaseFactory implements Factory<GroupStatsDatabase> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideGroupStatsDatabaseFactory(
      DataStoreModule module, Provider<Context> contextProvider) {  
    this.module = module;  
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupStatsDatabase get() {  
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideGroupStatsDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupStatsDatabase> create(
      DataStoreModule module, Provider<Context> contextProvider) {  
    return new DataStoreModule_ProvideGroupStatsDatabaseFactory(module, contextProvider);
  }
}
