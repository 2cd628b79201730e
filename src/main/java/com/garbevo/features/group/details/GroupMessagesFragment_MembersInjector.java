/*
 * Fills a GroupMessagesFragment's four fields from providers stored at construction, one get()
 * each per injectMembers call; no base-class helpers are involved.
 */
package com.garbevo.features.group.details;

import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.group.details.model.GroupMessagesViewModel;
import com.google.gson.Gson;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

/**
 * Injects GroupMessagesFragment from the group details graph; its view model is the graph's
 * shared messages view model.
 */
public final class GroupMessagesFragment_MembersInjector
    implements MembersInjector<GroupMessagesFragment> {
  private final Provider<GroupsDataStore> dataStoreProvider;

  private final Provider<GroupMessagesViewModel> viewModelProvider;

  private final Provider<UUID> groupIdProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the providers; none is called or null-checked until injection.
   */
  public GroupMessagesFragment_MembersInjector(
      Provider<GroupsDataStore> dataStoreProvider,
      Provider<GroupMessagesViewModel> viewModelProvider,
      Provider<UUID> groupIdProvider,
      Provider<Gson> gsonProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.viewModelProvider = viewModelProvider;
    this.groupIdProvider = groupIdProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * All four Provider types differ, so passing arguments out of order fails to compile.
   */
  public static MembersInjector<GroupMessagesFragment> create(
      Provider<GroupsDataStore> dataStoreProvider,
      Provider<GroupMessagesViewModel> viewModelProvider,
      Provider<UUID> groupIdProvider,
      Provider<Gson> gsonProvider) {
    return new GroupMessagesFragment_MembersInjector(
        dataStoreProvider, viewModelProvider, groupIdProvider, gsonProvider);
  }

  @Override
  public void injectMembers(GroupMessagesFragment instance) {
    // A null fragment is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in a different order from the constructor; that order only decides which fields
    // stay unset if a get() throws partway.
    instance.groupId = groupIdProvider.get();
    instance.gson = gsonProvider.get();
    instance.viewModel = viewModelProvider.get();
    // The value comes from the GroupsDataStore binding, not the DataStore binding the activity
    // injectors pass to their base helpers.
    instance.dataStore = dataStoreProvider.get();
  }
}
