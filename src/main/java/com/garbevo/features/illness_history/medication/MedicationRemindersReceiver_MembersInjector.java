/*
 * Copies one fresh value from each of four providers into a receiver's fields. injectMembers sets
 * all four after a null check, while each static inject method sets a single field. The providers
 * are held, not resolved, until injection, so every injectMembers call asks each provider again.
 */
package com.garbevo.features.illness_history.medication;

import android.app.NotificationManager;
import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the reminder receiver's stores, notification manager and scheduler; the receiver is created by the system, so it injects itself in onReceive.
 */
public final class MedicationRemindersReceiver_MembersInjector implements MembersInjector<MedicationRemindersReceiver> {
  /**
   * Each provider is kept unresolved and asked for a value only when a receiver is injected, so
   * each injection gets whatever the provider hands out at that moment.
   */
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<MedicationDataStore> medicationDataStoreProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<MedicationRemindersScheduler> remindersSchedulerProvider;

  public MedicationRemindersReceiver_MembersInjector(
      Provider<DataStore> dataStoreProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.medicationDataStoreProvider = medicationDataStoreProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.remindersSchedulerProvider = remindersSchedulerProvider;
  }

  /**
   * Factory that stands in for the constructor and takes the providers in the same order: data
   * store, medication store, notification manager, scheduler.
   */
  public static MembersInjector<MedicationRemindersReceiver> create(
      Provider<DataStore> dataStoreProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider) {
    return new MedicationRemindersReceiver_MembersInjector(dataStoreProvider, medicationDataStoreProvider, notificationManagerProvider, remindersSchedulerProvider);
  }

  @Override
  public void injectMembers(MedicationRemindersReceiver instance) {
    // A null receiver fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
    instance.medicationDataStore = medicationDataStoreProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.remindersScheduler = remindersSchedulerProvider.get();
  }

  /**
   * The single-field setters skip the null check, so a null instance fails with the
   * NullPointerException of the field write; each call resolves its provider once.
   */
  public static void injectDataStore(MedicationRemindersReceiver instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectMedicationDataStore(MedicationRemindersReceiver instance, Provider<MedicationDataStore> medicationDataStoreProvider) {
    instance.medicationDataStore = medicationDataStoreProvider.get();
  }

  public static void injectNotificationManager(MedicationRemindersReceiver instance, Provider<NotificationManager> notificationManagerProvider) {
    instance.notificationManager = notificationManagerProvider.get();
  }

  public static void injectRemindersScheduler(MedicationRemindersReceiver instance, Provider<MedicationRemindersScheduler> remindersSchedulerProvider) {
    instance.remindersScheduler = remindersSchedulerProvider.get();
  }
}
