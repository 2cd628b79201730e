/*
 * Fills the four injected fields of AddEditMedicationDosageFragment: the view model, the data
 * store, Gson and Picasso. The constructor and create only store the providers. injectMembers
 * later takes one value from each provider and writes it straight into the fragment's fields, in a
 * fixed order. The static inject methods each set a single field from a given provider. Because
 * the fields are assigned directly from this package, they cannot be private in the fragment.
 */
package com.garbevo.features.illness_history.medication;

import com.google.gson.Gson;
import com.garbevo.data.DataStore;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModel;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditMedicationDosageFragment_MembersInjector
    implements MembersInjector<AddEditMedicationDosageFragment> {
  private final Provider<IllnessHistoryViewModel> viewModelProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Picasso> picassoProvider;

  public AddEditMedicationDosageFragment_MembersInjector(
      Provider<IllnessHistoryViewModel> viewModelProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Gson> gsonProvider,
      Provider<Picasso> picassoProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.gsonProvider = gsonProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<AddEditMedicationDosageFragment> create(
      Provider<IllnessHistoryViewModel> viewModelProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Gson> gsonProvider,
      Provider<Picasso> picassoProvider) {
    return new AddEditMedicationDosageFragment_MembersInjector(
        viewModelProvider, dataStoreProvider, gsonProvider, picassoProvider);
  }

  @Override
  public void injectMembers(AddEditMedicationDosageFragment instance) {
    // A null fragment fails here with NullPointerException before any provider is called, so a bad
    // call triggers no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether two fragments share an object depends on the
    // provider, not on this class. If a provider throws, the fields written before it stay set and
    // the later ones stay unset.
    instance.viewModel = viewModelProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.gson = gsonProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check. With a null instance the provider is still
   * called first, and the NullPointerException comes only when the field is written.
   */
  public static void injectViewModel(
      AddEditMedicationDosageFragment instance,
      Provider<IllnessHistoryViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectDataStore(
      AddEditMedicationDosageFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectGson(AddEditMedicationDosageFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectPicasso(AddEditMedicationDosageFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
