/*
 * Dagger calls injectMembers on an AddNoteFragment to fill its dataStore field from the provider
 * given at construction. create is the entry point that builds the injector, and injectDataStore
 * sets that one field on its own. Each injection calls the provider's get again, so whether
 * fragments share one DataStore depends on the provider.
 */
package com.garbevo.features.illness_history.new_event;

import com.garbevo.data.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the note step's data store.
 */
public final class AddNoteFragment_MembersInjector implements MembersInjector<AddNoteFragment> {
  private final Provider<DataStore> dataStoreProvider;

  public AddNoteFragment_MembersInjector(
      Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<AddNoteFragment> create(
      Provider<DataStore> dataStoreProvider) {
    return new AddNoteFragment_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(AddNoteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so dataStore in AddNoteFragment must not be private.
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check here; a null instance fails with a
   * NullPointerException on the field write.
   */
  public static void injectDataStore(AddNoteFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
