/*
 * Builds AutoGroupsModel for Dagger's dependency graph from three providers. create stores the
 * providers, and each get call asks every provider for an instance and constructs a new
 * AutoGroupsModel. Any reuse across calls therefore depends on the providers and on the component
 * that holds this factory.
 */
package com.garbevo.features.groups.geo_groups;

import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.server_api.groups.GroupsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoGroupsModel_Factory implements Factory<AutoGroupsModel> {
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<GroupsDataStore> groupsDataStoreProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  public AutoGroupsModel_Factory(
      Provider<DataStore> dataStoreProvider,
      Provider<GroupsDataStore> groupsDataStoreProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.groupsDataStoreProvider = groupsDataStoreProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public AutoGroupsModel get() {
    return new AutoGroupsModel(
        dataStoreProvider.get(), groupsDataStoreProvider.get(), groupsApiProvider.get());
  }

  public static Factory<AutoGroupsModel> create(
      Provider<DataStore> dataStoreProvider,
      Provider<GroupsDataStore> groupsDataStoreProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new AutoGroupsModel_Factory(dataStoreProvider, groupsDataStoreProvider, groupsApiProvider);
  }
}
