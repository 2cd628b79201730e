/*
 * Fills the two data-store fields of a SelectProfileFragment from providers passed in at
 * construction. The instance method sets both fields in one pass, while the static inject methods
 * each set a single field from a provider the caller gives. Every injection asks the provider
 * again, so whether a fragment shares store instances with others depends on how those providers
 * are scoped, not on this class.
 */
package com.garbevo.features.user_profiles.select_profile;

import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProfileFragment_MembersInjector implements MembersInjector<SelectProfileFragment> {
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<MedicationDataStore> medicationDataStoreProvider;

  public SelectProfileFragment_MembersInjector(
      Provider<DataStore> dataStoreProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.medicationDataStoreProvider = medicationDataStoreProvider;
  }

  public static MembersInjector<SelectProfileFragment> create(
      Provider<DataStore> dataStoreProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider) {
    return new SelectProfileFragment_MembersInjector(dataStoreProvider, medicationDataStoreProvider);
  }

  @Override
  public void injectMembers(SelectProfileFragment instance) {
    // Fails at once with a clear message, instead of a bare NullPointerException on the first
    // field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
    instance.medicationDataStore = medicationDataStoreProvider.get();
  }

  public static void injectDataStore(SelectProfileFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectMedicationDataStore(
      SelectProfileFragment instance, Provider<MedicationDataStore> medicationDataStoreProvider) {
    instance.medicationDataStore = medicationDataStoreProvider.get();
  }
}
