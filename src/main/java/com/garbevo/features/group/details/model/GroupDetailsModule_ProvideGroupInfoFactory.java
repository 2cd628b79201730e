/*
 * Supplies the cached GroupInfo by fetching the data store from its provider and asking the module
 * to look up the module's group id.
 */
package com.garbevo.features.group.details.model;

import com.garbevo.data.GroupsDataStore;
import com.garbevo.server_api.groups.search.GroupInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class GroupDetailsModule_ProvideGroupInfoFactory implements Factory<GroupInfo> {
  private final GroupDetailsModule module;
  private final Provider<GroupsDataStore> dataStoreProvider;

  public GroupDetailsModule_ProvideGroupInfoFactory(
      GroupDetailsModule module, Provider<GroupsDataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  @Nullable
  public GroupInfo get() {
    // Unlike the sibling factories, this get has no null check because provideGroupInfo is
    // @Nullable; a null from the data store is passed straight through.
    return module.provideGroupInfo(dataStoreProvider.get());
  }

  public static Factory<GroupInfo> create(
      GroupDetailsModule module, Provider<GroupsDataStore> dataStoreProvider) {
    return new GroupDetailsModule_ProvideGroupInfoFactory(module, dataStoreProvider);
  }
}
