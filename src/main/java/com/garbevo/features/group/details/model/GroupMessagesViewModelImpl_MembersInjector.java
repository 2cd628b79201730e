/*
 * Fills a GroupMessagesViewModelImpl's context, group id, installation id and messages API fields
 * from four Dagger providers, pulling one value from each when injectMembers runs.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;

import com.garbevo.server_api.groups.GroupMessagesApi;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class GroupMessagesViewModelImpl_MembersInjector implements MembersInjector<GroupMessagesViewModelImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UUID> groupIdProvider;

  /**
   * Shares the type Provider<UUID> with groupIdProvider, so only the constructor argument order
   * keeps the group and installation ids from trading places.
   */
  private final Provider<UUID> installationIdProvider;

  private final Provider<GroupMessagesApi> apiProvider;

  public GroupMessagesViewModelImpl_MembersInjector(Provider<Context> contextProvider, Provider<UUID> groupIdProvider, Provider<UUID> installationIdProvider, Provider<GroupMessagesApi> apiProvider) {  
    this.contextProvider = contextProvider;
    this.groupIdProvider = groupIdProvider;
    this.installationIdProvider = installationIdProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<GroupMessagesViewModelImpl> create(Provider<Context> contextProvider, Provider<UUID> groupIdProvider, Provider<UUID> installationIdProvider, Provider<GroupMessagesApi> apiProvider) {  
    return new GroupMessagesViewModelImpl_MembersInjector(contextProvider, groupIdProvider, installationIdProvider, apiProvider);
  }

  @Override
  public void injectMembers(GroupMessagesViewModelImpl instance) {  
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns straight to fields, so the target must keep them visible to this package; a provider
    // that throws leaves the later fields unset.
    instance.context = contextProvider.get();
    instance.groupId = groupIdProvider.get();
    instance.installationId = installationIdProvider.get();
    instance.api = apiProvider.get();
  }
}
