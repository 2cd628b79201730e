/*
 * Supplies AddMedicationEntryFragment with five dependencies: Gson, the general and medication
 * data stores, the illness history view model and a reminders scheduler. The providers are
 * captured once, through create or the constructor. injectMembers later pulls one value from each
 * provider and writes it into the fragment's fields in declaration order. The static inject
 * methods let a caller set any one of these fields alone from a provider, without touching the
 * others.
 */
package com.garbevo.features.illness_history.medication;

import com.google.gson.Gson;
import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMedicationEntryFragment_MembersInjector
    implements MembersInjector<AddMedicationEntryFragment> {
  private final Provider<Gson> gsonProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<MedicationDataStore> medicationDataStoreProvider;

  private final Provider<IllnessHistoryViewModel> viewModelProvider;

  private final Provider<MedicationRemindersScheduler> remindersSchedulerProvider;

  public AddMedicationEntryFragment_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<IllnessHistoryViewModel> viewModelProvider,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider) {
    this.gsonProvider = gsonProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.medicationDataStoreProvider = medicationDataStoreProvider;
    this.viewModelProvider = viewModelProvider;
    this.remindersSchedulerProvider = remindersSchedulerProvider;
  }

  public static MembersInjector<AddMedicationEntryFragment> create(
      Provider<Gson> gsonProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<IllnessHistoryViewModel> viewModelProvider,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider) {
    return new AddMedicationEntryFragment_MembersInjector(
        gsonProvider,
        dataStoreProvider,
        medicationDataStoreProvider,
        viewModelProvider,
        remindersSchedulerProvider);
  }

  @Override
  public void injectMembers(AddMedicationEntryFragment instance) {
    // This is checked up front so a null fragment fails before any provider is called. The static
    // helpers below skip this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in the order listed. If one throws, the fields assigned before it keep
    // their new values and the later fields are left as they were.
    instance.gson = gsonProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.medicationDataStore = medicationDataStoreProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.remindersScheduler = remindersSchedulerProvider.get();
  }

  /**
   * Each helper writes one field without a null check. With a null instance the provider is still
   * called, and the NullPointerException comes only at the field write.
   */
  public static void injectGson(AddMedicationEntryFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectDataStore(
      AddMedicationEntryFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectMedicationDataStore(
      AddMedicationEntryFragment instance, Provider<MedicationDataStore> medicationDataStoreProvider) {
    instance.medicationDataStore = medicationDataStoreProvider.get();
  }

  public static void injectViewModel(
      AddMedicationEntryFragment instance, Provider<IllnessHistoryViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectRemindersScheduler(
      AddMedicationEntryFragment instance,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider) {
    instance.remindersScheduler = remindersSchedulerProvider.get();
  }
}
