/*
 * Fills the two injected fields of ThermometerManagementViewModelImpl, its group id and groups
 * API, from providers given at construction; ThermometerManagementViewModelImpl_Factory runs it
 * right after building each view model.
 */
package com.garbevo.features.group.details.thermometers.model;

import com.garbevo.server_api.groups.GroupsApi;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

/**
 * Sets the thermometer management view model's groups API and group id straight from the
 * providers.
 */
public final class ThermometerManagementViewModelImpl_MembersInjector
    implements MembersInjector<ThermometerManagementViewModelImpl> {
  private final Provider<GroupsApi> groupsApiProvider;

  private final Provider<UUID> groupIdProvider;

  public ThermometerManagementViewModelImpl_MembersInjector(
      Provider<GroupsApi> groupsApiProvider, Provider<UUID> groupIdProvider) {
    this.groupsApiProvider = groupsApiProvider;
    this.groupIdProvider = groupIdProvider;
  }

  public static MembersInjector<ThermometerManagementViewModelImpl> create(
      Provider<GroupsApi> groupsApiProvider, Provider<UUID> groupIdProvider) {
    return new ThermometerManagementViewModelImpl_MembersInjector(groupsApiProvider, groupIdProvider);
  }

  @Override
  public void injectMembers(ThermometerManagementViewModelImpl instance) {
    // A null instance fails fast with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so whether two view models share a groups API or
    // group id depends on the providers' own scoping.
    instance.groupId = groupIdProvider.get();
    instance.groupsApi = groupsApiProvider.get();
  }
}
