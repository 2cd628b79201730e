/*
 * Fills the eleven injected fields of an IllnessHistoryFragment from providers kept since
 * construction. injectMembers rejects a null fragment, then calls each provider once and writes
 * the result into the matching field. Each field therefore gets whatever its provider's binding
 * returns at that moment. The static inject methods each set a single field from a provider passed
 * in and need no instance of this class. All eleven provider types differ, so swapping two
 * arguments of the constructor or create fails to compile instead of wiring the wrong object.
 */
package com.garbevo.features.conversation_model;

import android.content.SharedPreferences;
import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModel;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.utils.LocationKeeper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the illness-history screen's injected fields, in the argument order of create.
 */
public final class IllnessHistoryFragment_MembersInjector implements MembersInjector<IllnessHistoryFragment> {
  /**
   * Each provider is kept for the life of this injector and is not called until an injection runs.
   */
  private final Provider<AudioPolicy> audioPolicyProvider;

  private final Provider<LocationKeeper> locationKeeperProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Supplies illnessViewModel; whether a second injection gives the same view model depends on the
   * provider's binding.
   */
  private final Provider<IllnessHistoryViewModel> illnessViewModelProvider;

  private final Provider<MedicationRemindersScheduler> remindersSchedulerProvider;

  /**
   * Supplies the SharedPreferences that the fragment reads through its preferences field.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<IllnessDetailManager> illnessDetailManagerProvider;

  private final Provider<FeverTriageViewModel> feverTriageViewModelProvider;

  /**
   * Supplies the MedicationDataStore type; it is separate from dataStoreProvider below, which
   * supplies the general DataStore.
   */
  private final Provider<MedicationDataStore> medicationsDataStoreProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<AppRater> appRaterProvider;

  /**
   * Only stores the providers; no provider is called here, so building the injector creates none
   * of the dependencies.
   */
  public IllnessHistoryFragment_MembersInjector(
      Provider<AudioPolicy> audioPolicyProvider,
      Provider<LocationKeeper> locationKeeperProvider,
      Provider<Picasso> picassoProvider,
      Provider<IllnessHistoryViewModel> illnessViewModelProvider,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<IllnessDetailManager> illnessDetailManagerProvider,
      Provider<FeverTriageViewModel> feverTriageViewModelProvider,
      Provider<MedicationDataStore> medicationsDataStoreProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<AppRater> appRaterProvider) {
    this.audioPolicyProvider = audioPolicyProvider;
    this.locationKeeperProvider = locationKeeperProvider;
    this.picassoProvider = picassoProvider;
    this.illnessViewModelProvider = illnessViewModelProvider;
    this.remindersSchedulerProvider = remindersSchedulerProvider;
    this.preferencesProvider = preferencesProvider;
    this.illnessDetailManagerProvider = illnessDetailManagerProvider;
    this.feverTriageViewModelProvider = feverTriageViewModelProvider;
    this.medicationsDataStoreProvider = medicationsDataStoreProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.appRaterProvider = appRaterProvider;
  }

  /**
   * Takes the same parameters as the constructor and returns the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<IllnessHistoryFragment> create(
      Provider<AudioPolicy> audioPolicyProvider,
      Provider<LocationKeeper> locationKeeperProvider,
      Provider<Picasso> picassoProvider,
      Provider<IllnessHistoryViewModel> illnessViewModelProvider,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<IllnessDetailManager> illnessDetailManagerProvider,
      Provider<FeverTriageViewModel> feverTriageViewModelProvider,
      Provider<MedicationDataStore> medicationsDataStoreProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<AppRater> appRaterProvider) {
    return new IllnessHistoryFragment_MembersInjector(audioPolicyProvider, locationKeeperProvider, picassoProvider, illnessViewModelProvider, remindersSchedulerProvider, preferencesProvider, illnessDetailManagerProvider, feverTriageViewModelProvider, medicationsDataStoreProvider, dataStoreProvider, appRaterProvider);
  }

  @Override
  public void injectMembers(IllnessHistoryFragment instance) {
    // Checked first so a null fragment fails before any of the eleven providers is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order; if a provider throws, the fields above it are already set
    // and the rest keep their old values.
    instance.audioPolicy = audioPolicyProvider.get();
    instance.locationKeeper = locationKeeperProvider.get();
    instance.picasso = picassoProvider.get();
    instance.illnessViewModel = illnessViewModelProvider.get();
    instance.remindersScheduler = remindersSchedulerProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.illnessDetailManager = illnessDetailManagerProvider.get();
    instance.feverTriageViewModel = feverTriageViewModelProvider.get();
    instance.medicationsDataStore = medicationsDataStoreProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.appRater = appRaterProvider.get();
  }

  /**
   * Sets only audioPolicy; with a null instance the provider is still called before the
   * NullPointerException on the write.
   */
  public static void injectAudioPolicy(IllnessHistoryFragment instance, Provider<AudioPolicy> audioPolicyProvider) {
    instance.audioPolicy = audioPolicyProvider.get();
  }

  public static void injectLocationKeeper(IllnessHistoryFragment instance, Provider<LocationKeeper> locationKeeperProvider) {
    instance.locationKeeper = locationKeeperProvider.get();
  }

  /**
   * Replaces only picasso; the other ten fields are left as they were.
   */
  public static void injectPicasso(IllnessHistoryFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectIllnessViewModel(IllnessHistoryFragment instance, Provider<IllnessHistoryViewModel> illnessViewModelProvider) {
    instance.illnessViewModel = illnessViewModelProvider.get();
  }

  public static void injectRemindersScheduler(IllnessHistoryFragment instance, Provider<MedicationRemindersScheduler> remindersSchedulerProvider) {
    instance.remindersScheduler = remindersSchedulerProvider.get();
  }

  public static void injectPreferences(IllnessHistoryFragment instance, Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectIllnessDetailManager(IllnessHistoryFragment instance, Provider<IllnessDetailManager> illnessDetailManagerProvider) {
    instance.illnessDetailManager = illnessDetailManagerProvider.get();
  }

  public static void injectFeverTriageViewModel(IllnessHistoryFragment instance, Provider<FeverTriageViewModel> feverTriageViewModelProvider) {
    instance.feverTriageViewModel = feverTriageViewModelProvider.get();
  }

  public static void injectMedicationsDataStore(IllnessHistoryFragment instance, Provider<MedicationDataStore> medicationsDataStoreProvider) {
    instance.medicationsDataStore = medicationsDataStoreProvider.get();
  }

  /**
   * Sets the general DataStore, not medicationsDataStore, which has its own setter above.
   */
  public static void injectDataStore(IllnessHistoryFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Like every static setter here, it calls the provider exactly once per use.
   */
  public static void injectAppRater(IllnessHistoryFragment instance, Provider<AppRater> appRaterProvider) {
    instance.appRater = appRaterProvider.get();
  }
}
