/*
 * Dagger's generated injector for EditEntryFragment keeps one Provider per field. injectMembers
 * asks each for a value and writes it straight into the instance. The static inject methods set a
 * single field each, and create builds the same injector as the constructor.
 */
package com.garbevo.features.illness_history.edit;

import com.garbevo.data.MedicationDataStore;
import com.garbevo.features.illness_history.edit.model.EditEntryViewModel;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the entry editor's view model (picked by the edit graph for the edit type), medication store and Gson.
 */
public final class EditEntryFragment_MembersInjector implements MembersInjector<EditEntryFragment> {
  private final Provider<EditEntryViewModel> viewModelProvider;

  private final Provider<MedicationDataStore> medicationDataStoreProvider;

  private final Provider<Gson> gsonProvider;

  public EditEntryFragment_MembersInjector(
      Provider<EditEntryViewModel> viewModelProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<Gson> gsonProvider) {
    this.viewModelProvider = viewModelProvider;
    this.medicationDataStoreProvider = medicationDataStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<EditEntryFragment> create(
      Provider<EditEntryViewModel> viewModelProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<Gson> gsonProvider) {
    return new EditEntryFragment_MembersInjector(viewModelProvider, medicationDataStoreProvider, gsonProvider);
  }

  @Override
  public void injectMembers(EditEntryFragment instance) {
    // A null instance fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call does a fresh get. Whether the view model is shared between injections depends on
    // the provider's binding.
    instance.viewModel = viewModelProvider.get();
    instance.medicationDataStore = medicationDataStoreProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Sets only the view model and leaves the other two fields as they are.
   */
  public static void injectViewModel(EditEntryFragment instance, Provider<EditEntryViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectMedicationDataStore(EditEntryFragment instance, Provider<MedicationDataStore> medicationDataStoreProvider) {
    instance.medicationDataStore = medicationDataStoreProvider.get();
  }

  public static void injectGson(EditEntryFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
