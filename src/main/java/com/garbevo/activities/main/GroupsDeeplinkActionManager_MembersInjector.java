/*
 * Fills the groupsDataStore field of a GroupsDeeplinkActionManager from a javax.inject.Provider,
 * using Dagger's MembersInjector contract. The provider is asked once per injectMembers call,
 * after a null check on the target.
 */
package com.garbevo.activities.main;

import com.garbevo.data.GroupsDataStore;

import dagger.MembersInjector;

public final class GroupsDeeplinkActionManager_MembersInjector implements MembersInjector<GroupsDeeplinkActionManager> {

  private final javax.inject.Provider<GroupsDataStore> groupsDataStoreProvider;

  public GroupsDeeplinkActionManager_MembersInjector(
      javax.inject.Provider<GroupsDataStore> groupsDataStoreProvider) {
    this.groupsDataStoreProvider = groupsDataStoreProvider;
  }

  public static MembersInjector<GroupsDeeplinkActionManager> create(
      javax.inject.Provider<GroupsDataStore> groupsDataStoreProvider) {
    return new GroupsDeeplinkActionManager_MembersInjector(groupsDataStoreProvider);
  }

  @Override
  public void injectMembers(GroupsDeeplinkActionManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.groupsDataStore = groupsDataStoreProvider.get();
  }

  /**
   * Sets the same field from a provider passed in, without the null check that injectMembers
   * makes.
   */
  public static void injectGroupsDataStore(
      GroupsDeeplinkActionManager instance,
      javax.inject.Provider<GroupsDataStore> groupsDataStoreProvider) {
    instance.groupsDataStore = groupsDataStoreProvider.get();
  }
}
