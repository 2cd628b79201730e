/*
 * Populates an EditReadingEntryViewModel from seven providers. It sets the five base fields shared
 * by the edit view models, followed by the fever resolver and the account settings.
 * EditReadingEntryViewModel_Factory calls it right after construction, and each provider is
 * queried once per injection in field order.
 */
package com.garbevo.features.illness_history.edit.model;

import android.content.Context;

import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;
import com.garbevo.features.fever_guidance.FeverResolver;
import com.garbevo.features.illness_history.new_event.Type;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditReadingEntryViewModel_MembersInjector
    implements MembersInjector<EditReadingEntryViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Type> editTypeProvider;

  private final Provider<Long> profileIdProvider;

  private final Provider<Long> entryIdProvider;

  /**
   * The resolver and settings come from EditEntryModule factories that reject null, so these two
   * fields are never null after injection through those bindings.
   */
  private final Provider<FeverResolver> feverResolverProvider;

  private final Provider<AccountSettings> settingsProvider;

  /**
   * profileIdProvider and entryIdProvider share the type Provider<Long>, so only their position
   * tells them apart.
   */
  public EditReadingEntryViewModel_MembersInjector(
      Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Type> editTypeProvider,
      Provider<Long> profileIdProvider,
      Provider<Long> entryIdProvider,
      Provider<FeverResolver> feverResolverProvider,
      Provider<AccountSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.editTypeProvider = editTypeProvider;
    this.profileIdProvider = profileIdProvider;
    this.entryIdProvider = entryIdProvider;
    this.feverResolverProvider = feverResolverProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<EditReadingEntryViewModel> create(
      Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Type> editTypeProvider,
      Provider<Long> profileIdProvider,
      Provider<Long> entryIdProvider,
      Provider<FeverResolver> feverResolverProvider,
      Provider<AccountSettings> settingsProvider) {
    return new EditReadingEntryViewModel_MembersInjector(
        contextProvider,
        dataStoreProvider,
        editTypeProvider,
        profileIdProvider,
        entryIdProvider,
        feverResolverProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(EditReadingEntryViewModel instance) {
    // A null instance is rejected before any dependency is created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.editType = editTypeProvider.get();
    instance.profileId = profileIdProvider.get();
    instance.entryId = entryIdProvider.get();
    // The reading-specific fields are assigned after the base fields.
    instance.feverResolver = feverResolverProvider.get();
    instance.settings = settingsProvider.get();
  }
}
