/*
 * Creates GroupsDataStoreImpl objects for Dagger from four providers: groups, group statistics,
 * group subscriptions and a Gson instance. Construction is only saved and deferred here; nothing
 * is resolved until get() is called. Each get() pulls one value from every provider in turn and
 * hands all four to a newly built store, so each call yields a distinct store object.
 */
package com.garbevo.data.room.stores;

import com.google.gson.Gson;
import com.garbevo.data.room.db.GroupStatsDatabase;
import com.garbevo.data.room.db.GroupSubscriptionsDatabase;
import com.garbevo.data.room.db.GroupsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsDataStoreImpl_Factory implements Factory<GroupsDataStoreImpl> {
  private final Provider<GroupsDatabase> groupsDatabaseProvider;

  private final Provider<GroupStatsDatabase> groupStatsDatabaseProvider;

  private final Provider<GroupSubscriptionsDatabase> groupSubscriptionsDatabaseProvider;

  /**
   * Gson is injected alongside the databases, which shows the store takes it as a constructor
   * argument next to them.
   */
  private final Provider<Gson> gsonProvider;

  public GroupsDataStoreImpl_Factory(Provider<GroupsDatabase> groupsDatabaseProvider,
      Provider<GroupStatsDatabase> groupStatsDatabaseProvider,
      Provider<GroupSubscriptionsDatabase> groupSubscriptionsDatabaseProvider,
      Provider<Gson> gsonProvider) {
    this.groupsDatabaseProvider = groupsDatabaseProvider;
    this.groupStatsDatabaseProvider = groupStatsDatabaseProvider;
    this.groupSubscriptionsDatabaseProvider = groupSubscriptionsDatabaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GroupsDataStoreImpl get() {
    // The four provider calls run left to right, and their order must match the constructor's
    // parameter list exactly, since three of them are different database types.
    return new GroupsDataStoreImpl(groupsDatabaseProvider.get(), groupStatsDatabaseProvider.get(), groupSubscriptionsDatabaseProvider.get(), gsonProvider.get());
  }

  /**
   * Same as calling the constructor; it exists so callers can build the factory through a static
   * method and get back the Factory interface type.
   */
  public static Factory<GroupsDataStoreImpl> create(
      Provider<GroupsDatabase> groupsDatabaseProvider,
      Provider<GroupStatsDatabase> groupStatsDatabaseProvider,
      Provider<GroupSubscriptionsDatabase> groupSubscriptionsDatabaseProvider,
      Provider<Gson> gsonProvider) {
    return new GroupsDataStoreImpl_Factory(groupsDatabaseProvider, groupStatsDatabaseProvider, groupSubscriptionsDatabaseProvider, gsonProvider);
  }
}
