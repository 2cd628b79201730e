/*
 * Fills a GroupFeedFragment's seven fields from providers stored at construction, resolving each
 * with a single get() per injectMembers call. No base-class helpers are called, so every field is
 * set directly, including the group's UUID and both the details and feed view models.
 */
package com.garbevo.features.group.details;

import com.garbevo.data.DataStore;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.group.details.model.GroupDetailsViewModel;
import com.garbevo.features.group.details.model.GroupFeedViewModel;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.server_api.groups.search.GroupInfo;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

/**
 * Injects the seven fields of GroupFeedFragment from the group details graph; the group info may
 * be null when the group is not stored.
 */
public final class GroupFeedFragment_MembersInjector implements MembersInjector<GroupFeedFragment> {
  /**
   * Holding the Provider means the UUID is read at injection time, not when the injector is built.
   */
  private final Provider<UUID> groupIdProvider;

  private final Provider<GroupDetailsViewModel> modelProvider;

  private final Provider<GroupFeedViewModel> feedViewModelProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<GroupInfo> groupInfoProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<AppPermissionChecker> permissionCheckerProvider;

  /**
   * Stores the providers only; nothing is resolved or null-checked until injection.
   */
  public GroupFeedFragment_MembersInjector(
      Provider<UUID> groupIdProvider,
      Provider<GroupDetailsViewModel> modelProvider,
      Provider<GroupFeedViewModel> feedViewModelProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<GroupInfo> groupInfoProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AppPermissionChecker> permissionCheckerProvider) {
    this.groupIdProvider = groupIdProvider;
    this.modelProvider = modelProvider;
    this.feedViewModelProvider = feedViewModelProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.groupInfoProvider = groupInfoProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  /**
   * Same argument order as the constructor; all seven Provider types differ, so a swap fails to
   * compile.
   */
  public static MembersInjector<GroupFeedFragment> create(
      Provider<UUID> groupIdProvider,
      Provider<GroupDetailsViewModel> modelProvider,
      Provider<GroupFeedViewModel> feedViewModelProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<GroupInfo> groupInfoProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AppPermissionChecker> permissionCheckerProvider) {
    return new GroupFeedFragment_MembersInjector(
        groupIdProvider,
        modelProvider,
        feedViewModelProvider,
        dataStoreProvider,
        groupInfoProvider,
        userSettingsProvider,
        permissionCheckerProvider);
  }

  @Override
  public void injectMembers(GroupFeedFragment instance) {
    // Null is rejected before any provider is called, so a bad call resolves nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order differs from the constructor's parameter order; it matters only when a
    // get() throws, leaving earlier fields set and later ones, such as groupInfo, unset.
    instance.groupId = groupIdProvider.get();
    instance.feedViewModel = feedViewModelProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.model = modelProvider.get();
    instance.permissionChecker = permissionCheckerProvider.get();
    instance.userSettings = userSettingsProvider.get();
    // Stored as returned, null included, so the fragment must check it before use.
    instance.groupInfo = groupInfoProvider.get();
  }
}
