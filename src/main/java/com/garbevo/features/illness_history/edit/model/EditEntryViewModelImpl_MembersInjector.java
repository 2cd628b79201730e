/*
 * Fills the injectable fields of an already constructed EditEntryViewModelImpl from five
 * providers. It sets the context, data store, edit type, profile id and entry id in that order,
 * calling each provider once per injectMembers. The fields are assigned directly, so they must
 * stay non-private and non-final.
 */
package com.garbevo.features.illness_history.edit.model;

import android.content.Context;

import com.garbevo.data.DataStore;
import com.garbevo.features.illness_history.new_event.Type;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEntryViewModelImpl_MembersInjector
    implements MembersInjector<EditEntryViewModelImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Type> editTypeProvider;

  private final Provider<Long> profileIdProvider;

  /**
   * The entry id may be null if this is wired to the entry-id binding that has no null check.
   */
  private final Provider<Long> entryIdProvider;

  public EditEntryViewModelImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Type> editTypeProvider,
      Provider<Long> profileIdProvider,
      Provider<Long> entryIdProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.editTypeProvider = editTypeProvider;
    this.profileIdProvider = profileIdProvider;
    this.entryIdProvider = entryIdProvider;
  }

  public static MembersInjector<EditEntryViewModelImpl> create(
      Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Type> editTypeProvider,
      Provider<Long> profileIdProvider,
      Provider<Long> entryIdProvider) {
    return new EditEntryViewModelImpl_MembersInjector(
        contextProvider, dataStoreProvider, editTypeProvider, profileIdProvider, entryIdProvider);
  }

  @Override
  public void injectMembers(EditEntryViewModelImpl instance) {
    // Fails at once on a null target so that no provider is called for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked anew on every injection, so two instances share a value only when the
    // provider itself returns a shared one.
    instance.context = contextProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.editType = editTypeProvider.get();
    instance.profileId = profileIdProvider.get();
    instance.entryId = entryIdProvider.get();
  }
}
