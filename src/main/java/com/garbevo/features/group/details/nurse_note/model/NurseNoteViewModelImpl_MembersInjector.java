/*
 * Fills the five injected fields of NurseNoteViewModelImpl from providers that are stored at
 * construction. The group id and the device id are both plain UUIDs, so only the argument position
 * tells their providers apart. If the two are swapped, the code still compiles and the ids are
 * silently exchanged. Every injectMembers call asks each provider again, so an unscoped binding
 * gives a new value on each injection.
 */
package com.garbevo.features.group.details.nurse_note.model;

import android.content.Context;

import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

/**
 * Sets the nurse note view model's fields straight from the providers.
 */
public final class NurseNoteViewModelImpl_MembersInjector
    implements MembersInjector<NurseNoteViewModelImpl> {
  private final Provider<UUID> groupIdProvider;

  /**
   * Shares the UUID type with the group id provider, so only the binding tells them apart.
   */
  private final Provider<UUID> deviceIdProvider;

  private final Provider<GroupsApi> groupApiProvider;

  private final Provider<GroupMessagesApi> groupMessagesApiProvider;

  private final Provider<Context> contextProvider;

  public NurseNoteViewModelImpl_MembersInjector(
      Provider<UUID> groupIdProvider,
      Provider<UUID> deviceIdProvider,
      Provider<GroupsApi> groupApiProvider,
      Provider<GroupMessagesApi> groupMessagesApiProvider,
      Provider<Context> contextProvider) {
    this.groupIdProvider = groupIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.groupApiProvider = groupApiProvider;
    this.groupMessagesApiProvider = groupMessagesApiProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static shorthand for the constructor, with the same argument order.
   */
  public static MembersInjector<NurseNoteViewModelImpl> create(
      Provider<UUID> groupIdProvider,
      Provider<UUID> deviceIdProvider,
      Provider<GroupsApi> groupApiProvider,
      Provider<GroupMessagesApi> groupMessagesApiProvider,
      Provider<Context> contextProvider) {
    return new NurseNoteViewModelImpl_MembersInjector(
        groupIdProvider, deviceIdProvider, groupApiProvider, groupMessagesApiProvider, contextProvider);
  }

  @Override
  public void injectMembers(NurseNoteViewModelImpl instance) {
    // The null check runs before any provider is asked, so a failed call assigns no field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked exactly once per call, context first, and no assignment depends on
    // another.
    instance.context = contextProvider.get();
    instance.groupId = groupIdProvider.get();
    instance.deviceId = deviceIdProvider.get();
    instance.groupApi = groupApiProvider.get();
    instance.groupMessagesApi = groupMessagesApiProvider.get();
  }
}
