/*
 * Populates an EditMedicationEntryViewModel from eight providers. It sets the same five base
 * fields as the other edit view models, then the medication data store, the medication API and the
 * reminder scheduler. It is paired with EditMedicationEntryViewModel_Factory, which constructs the
 * object and passes it here before returning it. Each provider is called once per injection, in
 * declaration order.
 */
package com.garbevo.features.illness_history.edit.model;

import android.content.Context;

import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.illness_history.new_event.Type;
import com.garbevo.server_api.medication.MedicationApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMedicationEntryViewModel_MembersInjector
    implements MembersInjector<EditMedicationEntryViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Type> editTypeProvider;

  private final Provider<Long> profileIdProvider;

  private final Provider<Long> entryIdProvider;

  /**
   * Medication-only dependencies follow; the reading-entry injector has none of these.
   */
  private final Provider<MedicationDataStore> medicationDataStoreProvider;

  private final Provider<MedicationApi> apiProvider;

  private final Provider<MedicationRemindersScheduler> reminderSchedulerProvider;

  /**
   * The parameter order matches the assignment order in injectMembers, so reordering one without
   * the other mixes up same-typed Long providers such as profileIdProvider and entryIdProvider.
   */
  public EditMedicationEntryViewModel_MembersInjector(
      Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Type> editTypeProvider,
      Provider<Long> profileIdProvider,
      Provider<Long> entryIdProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<MedicationApi> apiProvider,
      Provider<MedicationRemindersScheduler> reminderSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.editTypeProvider = editTypeProvider;
    this.profileIdProvider = profileIdProvider;
    this.entryIdProvider = entryIdProvider;
    this.medicationDataStoreProvider = medicationDataStoreProvider;
    this.apiProvider = apiProvider;
    this.reminderSchedulerProvider = reminderSchedulerProvider;
  }

  public static MembersInjector<EditMedicationEntryViewModel> create(
      Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Type> editTypeProvider,
      Provider<Long> profileIdProvider,
      Provider<Long> entryIdProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<MedicationApi> apiProvider,
      Provider<MedicationRemindersScheduler> reminderSchedulerProvider) {
    return new EditMedicationEntryViewModel_MembersInjector(
        contextProvider,
        dataStoreProvider,
        editTypeProvider,
        profileIdProvider,
        entryIdProvider,
        medicationDataStoreProvider,
        apiProvider,
        reminderSchedulerProvider);
  }

  @Override
  public void injectMembers(EditMedicationEntryViewModel instance) {
    // A null instance throws before any provider is touched, so no dependency is built for a
    // failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These five assignments match the ones in EditEntryViewModelImpl_MembersInjector, which
    // suggests the fields are shared through a common base.
    instance.context = contextProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.editType = editTypeProvider.get();
    instance.profileId = profileIdProvider.get();
    instance.entryId = entryIdProvider.get();
    // Medication-specific fields are set last, after the base fields are already in place.
    instance.medicationDataStore = medicationDataStoreProvider.get();
    instance.api = apiProvider.get();
    instance.reminderScheduler = reminderSchedulerProvider.get();
  }
}
