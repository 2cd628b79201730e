/*
 * Sets the four injected fields of an EntriesLoader from its providers; the loader's load paths
 * read profileId and dataStore, so injection must happen before the first load. Each provider is
 * read once per call, and the Long and Integer results are unboxed into primitive fields, so a
 * null from either of those providers throws NullPointerException.
 */
package com.garbevo.features.conversation_model;

import com.garbevo.data.DataStore;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the loader's profile id, data store, Picasso and page size from the illness-history graph.
 */
public final class EntriesLoader_MembersInjector implements MembersInjector<EntriesLoader> {
  /**
   * Supplies the value for the named profile-id field, unboxed into a long on assignment.
   */
  private final Provider<Long> profileIdProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Supplies the int written to fetchLimit.
   */
  private final Provider<Integer> fetchLimitProvider;

  public EntriesLoader_MembersInjector(
      Provider<Long> profileIdProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Picasso> picassoProvider,
      Provider<Integer> fetchLimitProvider) {
    this.profileIdProvider = profileIdProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.picassoProvider = picassoProvider;
    this.fetchLimitProvider = fetchLimitProvider;
  }

  public static MembersInjector<EntriesLoader> create(
      Provider<Long> profileIdProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Picasso> picassoProvider,
      Provider<Integer> fetchLimitProvider) {
    return new EntriesLoader_MembersInjector(profileIdProvider, dataStoreProvider, picassoProvider, fetchLimitProvider);
  }

  @Override
  public void injectMembers(EntriesLoader instance) {
    // A null loader is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileId = profileIdProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.picasso = picassoProvider.get();
    instance.fetchLimit = fetchLimitProvider.get();
  }

  /**
   * Sets one field only; like the other static setters it has no null check on instance.
   */
  public static void injectProfileId(EntriesLoader instance, Provider<Long> profileIdProvider) {
    instance.profileId = profileIdProvider.get();
  }

  public static void injectDataStore(EntriesLoader instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectPicasso(EntriesLoader instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectFetchLimit(EntriesLoader instance, Provider<Integer> fetchLimitProvider) {
    instance.fetchLimit = fetchLimitProvider.get();
  }
}
