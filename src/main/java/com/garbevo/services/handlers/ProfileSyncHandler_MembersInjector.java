/*
 * Fills the injected fields of an already constructed ProfileSyncHandler from three providers: a
 * data store, a profiles API client and an installation UUID. The factory runs it right after
 * construction, so until then those fields are unset.
 */
package com.garbevo.services.handlers;

import com.garbevo.data.DataStore;
import com.garbevo.server_api.profile_v2.ProfilesApi;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class ProfileSyncHandler_MembersInjector implements MembersInjector<ProfileSyncHandler> {
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ProfilesApi> profilesApiProvider;

  private final Provider<UUID> installationIdProvider;

  public ProfileSyncHandler_MembersInjector(
      Provider<DataStore> dataStoreProvider,
      Provider<ProfilesApi> profilesApiProvider,
      Provider<UUID> installationIdProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.profilesApiProvider = profilesApiProvider;
    this.installationIdProvider = installationIdProvider;
  }

  public static MembersInjector<ProfileSyncHandler> create(
      Provider<DataStore> dataStoreProvider,
      Provider<ProfilesApi> profilesApiProvider,
      Provider<UUID> installationIdProvider) {
    return new ProfileSyncHandler_MembersInjector(dataStoreProvider, profilesApiProvider, installationIdProvider);
  }

  @Override
  public void injectMembers(ProfileSyncHandler instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried on every injection; whether it returns a shared or a new object
    // depends on its binding.
    instance.dataStore = dataStoreProvider.get();
    instance.profilesApi = profilesApiProvider.get();
    instance.installationId = installationIdProvider.get();
  }
}
