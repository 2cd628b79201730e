/*
 * Fills the nine injected fields of an IllnessHistoryViewModelImpl from providers held since
 * construction. injectMembers sets all of them in one call and reads each provider again for every
 * instance, while the static inject methods each set a single field from a provider passed in.
 * Whether two instances share an object depends only on what a provider's get returns. A null
 * instance is rejected by injectMembers with a NullPointerException before any field is touched.
 */
package com.garbevo.features.illness_history.model;

import android.content.Context;

import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.features.fever_guidance.FeverGuidanceManager;
import com.garbevo.server_api.medication.MedicationApi;

import dagger.MembersInjector;

import java.text.DateFormat;

import javax.inject.Provider;

import rx.Observable;

public final class IllnessHistoryViewModelImpl_MembersInjector
    implements MembersInjector<IllnessHistoryViewModelImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Boxed Long whose value is unboxed into the primitive profileId field, so a provider returning
   * null fails with a NullPointerException during injection.
   */
  private final Provider<Long> profileIdProvider;

  private final Provider<Observable<FeverGuidanceManager>> feverGuidanceManagerObservableProvider;

  private final Provider<PromoAreaApi> promoAreaApiProvider;

  private final Provider<MedicationApi> dosageApiProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<MedicationDataStore> medicationDataStoreProvider;

  /**
   * Unboxed into the int fetchLimit field in the same way as profileIdProvider.
   */
  private final Provider<Integer> fetchLimitProvider;

  private final Provider<DateFormat> dateFormatProvider;

  /**
   * Providers are only stored here; none is read until an injection happens.
   */
  public IllnessHistoryViewModelImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Long> profileIdProvider,
      Provider<Observable<FeverGuidanceManager>> feverGuidanceManagerObservableProvider,
      Provider<PromoAreaApi> promoAreaApiProvider,
      Provider<MedicationApi> dosageApiProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<Integer> fetchLimitProvider,
      Provider<DateFormat> dateFormatProvider) {
    this.contextProvider = contextProvider;
    this.profileIdProvider = profileIdProvider;
    this.feverGuidanceManagerObservableProvider = feverGuidanceManagerObservableProvider;
    this.promoAreaApiProvider = promoAreaApiProvider;
    this.dosageApiProvider = dosageApiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.medicationDataStoreProvider = medicationDataStoreProvider;
    this.fetchLimitProvider = fetchLimitProvider;
    this.dateFormatProvider = dateFormatProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<IllnessHistoryViewModelImpl> create(
      Provider<Context> contextProvider,
      Provider<Long> profileIdProvider,
      Provider<Observable<FeverGuidanceManager>> feverGuidanceManagerObservableProvider,
      Provider<PromoAreaApi> promoAreaApiProvider,
      Provider<MedicationApi> dosageApiProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<Integer> fetchLimitProvider,
      Provider<DateFormat> dateFormatProvider) {
    return new IllnessHistoryViewModelImpl_MembersInjector(
        contextProvider,
        profileIdProvider,
        feverGuidanceManagerObservableProvider,
        promoAreaApiProvider,
        dosageApiProvider,
        dataStoreProvider,
        medicationDataStoreProvider,
        fetchLimitProvider,
        dateFormatProvider);
  }

  @Override
  public void injectMembers(IllnessHistoryViewModelImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this fixed order; if one provider throws, fields set before it keep
    // their new values and later ones stay unset.
    instance.context = contextProvider.get();
    instance.profileId = profileIdProvider.get();
    instance.feverGuidanceManagerObservable = feverGuidanceManagerObservableProvider.get();
    instance.promoAreaApi = promoAreaApiProvider.get();
    instance.dosageApi = dosageApiProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.medicationDataStore = medicationDataStoreProvider.get();
    instance.fetchLimit = fetchLimitProvider.get();
    instance.dateFormat = dateFormatProvider.get();
  }

  /**
   * Each static inject method reads its provider once and sets one field, independent of the
   * others. Unlike injectMembers, these methods do not check for a null instance, so a null
   * instance fails with a NullPointerException at the assignment, after the provider has been
   * read.
   */
  public static void injectContext(
      IllnessHistoryViewModelImpl instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectProfileId(
      IllnessHistoryViewModelImpl instance, Provider<Long> profileIdProvider) {
    instance.profileId = profileIdProvider.get();
  }

  public static void injectFeverGuidanceManagerObservable(
      IllnessHistoryViewModelImpl instance,
      Provider<Observable<FeverGuidanceManager>> feverGuidanceManagerObservableProvider) {
    instance.feverGuidanceManagerObservable = feverGuidanceManagerObservableProvider.get();
  }

  public static void injectPromoAreaApi(
      IllnessHistoryViewModelImpl instance, Provider<PromoAreaApi> promoAreaApiProvider) {
    instance.promoAreaApi = promoAreaApiProvider.get();
  }

  public static void injectDosageApi(
      IllnessHistoryViewModelImpl instance, Provider<MedicationApi> dosageApiProvider) {
    instance.dosageApi = dosageApiProvider.get();
  }

  public static void injectDataStore(
      IllnessHistoryViewModelImpl instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectMedicationDataStore(
      IllnessHistoryViewModelImpl instance,
      Provider<MedicationDataStore> medicationDataStoreProvider) {
    instance.medicationDataStore = medicationDataStoreProvider.get();
  }

  public static void injectFetchLimit(
      IllnessHistoryViewModelImpl instance, Provider<Integer> fetchLimitProvider) {
    instance.fetchLimit = fetchLimitProvider.get();
  }

  public static void injectDateFormat(
      IllnessHistoryViewModelImpl instance, Provider<DateFormat> dateFormatProvider) {
    instance.dateFormat = dateFormatProvider.get();
  }
}
