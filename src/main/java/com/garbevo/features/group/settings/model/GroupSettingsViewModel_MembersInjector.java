/*
 * Fills the @Inject fields of a GroupSettingsViewModel from nine providers kept since construction
 * or create. injectMembers asks each provider for a value on every call, so whether two view
 * models share an object depends on the provider given. The static inject methods each set a
 * single field from a passed provider. The fields are package-private, so writing them directly
 * requires being in the view model's package.
 */
package com.garbevo.features.group.settings.model;

import android.content.Context;

import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.group.details.model.GroupMembershipData;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.search.GroupInfo;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class GroupSettingsViewModel_MembersInjector
    implements MembersInjector<GroupSettingsViewModel> {
  private final Provider<UUID> groupIdProvider;

  private final Provider<UUID> installationIdProvider;

  /**
   * May yield null; the view model then reports empty group and program names.
   */
  private final Provider<GroupInfo> groupInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GroupsApi> apiProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<GroupsDataStore> groupsStoreProvider;

  private final Provider<GroupMembershipData> membershipDataProvider;

  private final Provider<UserSettings> userSettingsProvider;

  /**
   * Arguments must follow this order: groupId and installationId share the type Provider<UUID>, so
   * swapping them would still compile but inject the wrong ids.
   */
  public GroupSettingsViewModel_MembersInjector(
      Provider<UUID> groupIdProvider,
      Provider<UUID> installationIdProvider,
      Provider<GroupInfo> groupInfoProvider,
      Provider<Context> contextProvider,
      Provider<GroupsApi> apiProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<GroupsDataStore> groupsStoreProvider,
      Provider<GroupMembershipData> membershipDataProvider,
      Provider<UserSettings> userSettingsProvider) {
    this.groupIdProvider = groupIdProvider;
    this.installationIdProvider = installationIdProvider;
    this.groupInfoProvider = groupInfoProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.groupsStoreProvider = groupsStoreProvider;
    this.membershipDataProvider = membershipDataProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  /**
   * Same as calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<GroupSettingsViewModel> create(
      Provider<UUID> groupIdProvider,
      Provider<UUID> installationIdProvider,
      Provider<GroupInfo> groupInfoProvider,
      Provider<Context> contextProvider,
      Provider<GroupsApi> apiProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<GroupsDataStore> groupsStoreProvider,
      Provider<GroupMembershipData> membershipDataProvider,
      Provider<UserSettings> userSettingsProvider) {
    return new GroupSettingsViewModel_MembersInjector(
        groupIdProvider,
        installationIdProvider,
        groupInfoProvider,
        contextProvider,
        apiProvider,
        dataStoreProvider,
        groupsStoreProvider,
        membershipDataProvider,
        userSettingsProvider);
  }

  @Override
  public void injectMembers(GroupSettingsViewModel instance) {
    // A null instance fails at once with NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection, in field declaration order, and its value
    // overwrites whatever the field held.
    instance.groupId = groupIdProvider.get();
    instance.installationId = installationIdProvider.get();
    instance.groupInfo = groupInfoProvider.get();
    instance.context = contextProvider.get();
    instance.api = apiProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.groupsStore = groupsStoreProvider.get();
    // membershipData is the object the view model reads roles from and writes profile and role
    // maps into, so its provider decides whether several view models share that state.
    instance.membershipData = membershipDataProvider.get();
    instance.userSettings = userSettingsProvider.get();
  }

  /**
   * Sets only groupId and leaves the other fields unchanged; each static inject method below works
   * the same way for its own field.
   */
  public static void injectGroupId(
      GroupSettingsViewModel instance, Provider<UUID> groupIdProvider) {
    instance.groupId = groupIdProvider.get();
  }

  public static void injectInstallationId(
      GroupSettingsViewModel instance, Provider<UUID> installationIdProvider) {
    instance.installationId = installationIdProvider.get();
  }

  public static void injectGroupInfo(
      GroupSettingsViewModel instance, Provider<GroupInfo> groupInfoProvider) {
    instance.groupInfo = groupInfoProvider.get();
  }

  public static void injectContext(
      GroupSettingsViewModel instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectApi(GroupSettingsViewModel instance, Provider<GroupsApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDataStore(
      GroupSettingsViewModel instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectGroupsStore(
      GroupSettingsViewModel instance, Provider<GroupsDataStore> groupsStoreProvider) {
    instance.groupsStore = groupsStoreProvider.get();
  }

  public static void injectMembershipData(
      GroupSettingsViewModel instance, Provider<GroupMembershipData> membershipDataProvider) {
    instance.membershipData = membershipDataProvider.get();
  }

  public static void injectUserSettings(
      GroupSettingsViewModel instance, Provider<UserSettings> userSettingsProvider) {
    // Like the other static methods, this reads the provider once and does no null check on the
    // instance, so a null instance throws when the field is written.
    instance.userSettings = userSettingsProvider.get();
  }
}
