/*
 * Sets the groupId field of a GroupAuthorizationMonitorImpl from a UUID Provider, matching the
 * MembersInjector type that this package's factory accepts.
 */
package com.garbevo.features.group.details;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class GroupAuthorizationMonitorImpl_MembersInjector
    implements MembersInjector<GroupAuthorizationMonitorImpl> {
  private final Provider<UUID> groupIdProvider;

  public GroupAuthorizationMonitorImpl_MembersInjector(Provider<UUID> groupIdProvider) {
    this.groupIdProvider = groupIdProvider;
  }

  public static MembersInjector<GroupAuthorizationMonitorImpl> create(
      Provider<UUID> groupIdProvider) {
    return new GroupAuthorizationMonitorImpl_MembersInjector(groupIdProvider);
  }

  @Override
  public void injectMembers(GroupAuthorizationMonitorImpl instance) {
    // A null target is rejected before the provider is asked for a UUID.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The UUID is stored exactly as the provider returns it, with no check here.
    instance.groupId = groupIdProvider.get();
  }
}
