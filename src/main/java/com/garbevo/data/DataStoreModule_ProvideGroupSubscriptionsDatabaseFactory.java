/*
 * Builds the GroupSubscriptionsDatabase by passing the Context taken from its provider into the
 * module's provideGroupSubscriptionsDatabase. The factory keeps nothing between calls, so each get
 * runs both the provider and the module method again.
 */
package com.garbevo.data;

import android.content.Context;

import com.garbevo.data.room.db.GroupSubscriptionsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideGroupSubscriptionsDatabaseFactory implements Factory<GroupSubscriptionsDatabase> {
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideGroupSubscriptionsDatabaseFactory(
      DataStoreModule module, Provider<Context> contextProvider) {  
    this.module = module;  
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupSubscriptionsDatabase get() {  
    // A null return from the module method is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideGroupSubscriptionsDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupSubscriptionsDatabase> create(
      DataStoreModule module, Provider<Context> contextProvider) {  
    return new DataStoreModule_ProvideGroupSubscriptionsDatabaseFactory(module, contextProvider);
  }
}
