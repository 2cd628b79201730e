/*
 * Fills an existing GarbevoService with its seventeen dependencies. Callers build the injector
 * once through create, handing it one provider per service field. Each injectMembers call then
 * asks every provider for a value and writes it straight into the matching field. The static
 * inject methods do the same for a single field without needing an injector. Because the fields
 * are assigned directly, they must be visible from this package, and until injection runs they
 * keep their default null values.
 */
package com.garbevo.services;

import com.garbevo.data.DataStore;
import com.garbevo.data.GroupMessagesDataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.MasterEventsDataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParametersSyncer;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParamsApi;
import com.garbevo.server_api.commerce.CommerceApi;
import com.garbevo.server_api.contacts.AccountsApi;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.master_events.MasterEventsApi;
import com.garbevo.server_api.medication.MedicationApi;
import com.garbevo.server_api.profile_v2.ProfilesApi;
import com.garbevo.server_api.reading_v2.DiagnosisApi;
import com.garbevo.server_api.reading_v2.ReadingsApi;
import com.garbevo.services.handlers.ProfileSyncHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the injectable fields of GarbevoService, one provider per
 * field.
 */
public final class GarbevoService_MembersInjector implements MembersInjector<GarbevoService> {
  /**
   * The first ten providers supply server API clients. Each is asked for a value on every
   * injectMembers call, so whether two services share one client depends on the provider's scope,
   * not on this class.
   */
  private final Provider<ReadingsApi> mReadingsApiProvider;

  /**
   * This provider fills the service field mProfileApi, which is singular even though its type is
   * ProfilesApi. Pairing with the field happens through constructor position, not through the
   * name.
   */
  private final Provider<ProfilesApi> mProfileApiProvider;

  private final Provider<GroupsApi> mGroupsApiProvider;

  private final Provider<GroupMessagesApi> mGroupMessagesApiProvider;

  private final Provider<CommerceApi> mCommerceApiProvider;

  private final Provider<AccountsApi> mAccountsApiProvider;

  private final Provider<MedicationApi> medicationApiProvider;

  private final Provider<CalibrationParamsApi> calibrationParamsApiProvider;

  private final Provider<DiagnosisApi> mDiagnosisApiProvider;

  private final Provider<MasterEventsApi> masterEventsApiProvider;

  /**
   * These two providers supply helpers rather than API clients. injectMembers resolves them after
   * all the API providers.
   */
  private final Provider<ProfileSyncHandler> mProfileSyncHandlerProvider;

  private final Provider<CalibrationParametersSyncer> calibrationParamsSyncerProvider;

  /**
   * The last five providers supply local data stores. This one fills the field eventsDataStore,
   * although its type is MasterEventsDataStore.
   */
  private final Provider<MasterEventsDataStore> eventsDataStoreProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<GroupsDataStore> groupsDataStoreProvider;

  private final Provider<MedicationDataStore> medicationDataStoreProvider;

  private final Provider<GroupMessagesDataStore> groupMessagesDataStoreProvider;

  /**
   * Stores each provider without calling it, so no dependency is created until injectMembers or a
   * static inject method runs. A null provider is accepted here and fails with
   * NullPointerException only at its first get.
   */
  public GarbevoService_MembersInjector(
      Provider<ReadingsApi> mReadingsApiProvider,
      Provider<ProfilesApi> mProfileApiProvider,
      Provider<GroupsApi> mGroupsApiProvider,
      Provider<GroupMessagesApi> mGroupMessagesApiProvider,
      Provider<CommerceApi> mCommerceApiProvider,
      Provider<AccountsApi> mAccountsApiProvider,
      Provider<MedicationApi> medicationApiProvider,
      Provider<CalibrationParamsApi> calibrationParamsApiProvider,
      Provider<DiagnosisApi> mDiagnosisApiProvider,
      Provider<MasterEventsApi> masterEventsApiProvider,
      Provider<ProfileSyncHandler> mProfileSyncHandlerProvider,
      Provider<CalibrationParametersSyncer> calibrationParamsSyncerProvider,
      Provider<MasterEventsDataStore> eventsDataStoreProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<GroupsDataStore> groupsDataStoreProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<GroupMessagesDataStore> groupMessagesDataStoreProvider) {  
    this.mReadingsApiProvider = mReadingsApiProvider;
    this.mProfileApiProvider = mProfileApiProvider;
    this.mGroupsApiProvider = mGroupsApiProvider;
    this.mGroupMessagesApiProvider = mGroupMessagesApiProvider;
    this.mCommerceApiProvider = mCommerceApiProvider;
    this.mAccountsApiProvider = mAccountsApiProvider;
    this.medicationApiProvider = medicationApiProvider;
    this.calibrationParamsApiProvider = calibrationParamsApiProvider;
    this.mDiagnosisApiProvider = mDiagnosisApiProvider;
    this.masterEventsApiProvider = masterEventsApiProvider;
    this.mProfileSyncHandlerProvider = mProfileSyncHandlerProvider;
    this.calibrationParamsSyncerProvider = calibrationParamsSyncerProvider;
    this.eventsDataStoreProvider = eventsDataStoreProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.groupsDataStoreProvider = groupsDataStoreProvider;
    this.medicationDataStoreProvider = medicationDataStoreProvider;
    this.groupMessagesDataStoreProvider = groupMessagesDataStoreProvider;
  }

  /**
   * Takes the same seventeen providers in the same order as the constructor. Every parameter has a
   * different type, so passing them out of order fails to compile.
   */
  public static MembersInjector<GarbevoService> create(
      Provider<ReadingsApi> mReadingsApiProvider,
      Provider<ProfilesApi> mProfileApiProvider,
      Provider<GroupsApi> mGroupsApiProvider,
      Provider<GroupMessagesApi> mGroupMessagesApiProvider,
      Provider<CommerceApi> mCommerceApiProvider,
      Provider<AccountsApi> mAccountsApiProvider,
      Provider<MedicationApi> medicationApiProvider,
      Provider<CalibrationParamsApi> calibrationParamsApiProvider,
      Provider<DiagnosisApi> mDiagnosisApiProvider,
      Provider<MasterEventsApi> masterEventsApiProvider,
      Provider<ProfileSyncHandler> mProfileSyncHandlerProvider,
      Provider<CalibrationParametersSyncer> calibrationParamsSyncerProvider,
      Provider<MasterEventsDataStore> eventsDataStoreProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<GroupsDataStore> groupsDataStoreProvider,
      Provider<MedicationDataStore> medicationDataStoreProvider,
      Provider<GroupMessagesDataStore> groupMessagesDataStoreProvider) {  
    return new GarbevoService_MembersInjector(mReadingsApiProvider, mProfileApiProvider, mGroupsApiProvider, mGroupMessagesApiProvider, mCommerceApiProvider, mAccountsApiProvider, medicationApiProvider, calibrationParamsApiProvider, mDiagnosisApiProvider, masterEventsApiProvider, mProfileSyncHandlerProvider, calibrationParamsSyncerProvider, eventsDataStoreProvider, dataStoreProvider, groupsDataStoreProvider, medicationDataStoreProvider, groupMessagesDataStoreProvider);
  }

  /**
   * Rejects a null instance before touching any provider, then resolves each provider once and
   * assigns the result: API clients first, then the two helpers, then the data stores. If a
   * provider throws, the earlier fields stay set and the later ones stay untouched, so a service
   * can be left partly injected.
   */
  @Override
  public void injectMembers(GarbevoService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call happens here, once per injection, so a service injected twice receives
    // whatever its providers return the second time.
    instance.mReadingsApi = mReadingsApiProvider.get();
    instance.mProfileApi = mProfileApiProvider.get();
    instance.mGroupsApi = mGroupsApiProvider.get();
    instance.mGroupMessagesApi = mGroupMessagesApiProvider.get();
    instance.mCommerceApi = mCommerceApiProvider.get();
    instance.mAccountsApi = mAccountsApiProvider.get();
    instance.medicationApi = medicationApiProvider.get();
    instance.calibrationParamsApi = calibrationParamsApiProvider.get();
    instance.mDiagnosisApi = mDiagnosisApiProvider.get();
    instance.masterEventsApi = masterEventsApiProvider.get();
    // The sync handler and calibration syncer are assigned only after every API field is set.
    instance.mProfileSyncHandler = mProfileSyncHandlerProvider.get();
    instance.calibrationParamsSyncer = calibrationParamsSyncerProvider.get();
    // Data store fields come last, in the same order as the constructor parameters.
    instance.eventsDataStore = eventsDataStoreProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.groupsDataStore = groupsDataStoreProvider.get();
    instance.medicationDataStore = medicationDataStoreProvider.get();
    instance.groupMessagesDataStore = groupMessagesDataStoreProvider.get();
  }

  /**
   * Each static setter calls get on the given provider and writes one field, using no injector
   * state. It does not check the instance for null. By Java's assignment rules, the provider's get
   * still runs before the field write throws NullPointerException for a null instance.
   */
  public static void injectMReadingsApi(GarbevoService instance, Provider<ReadingsApi> mReadingsApiProvider) {
    instance.mReadingsApi = mReadingsApiProvider.get();
  }

  public static void injectMProfileApi(GarbevoService instance, Provider<ProfilesApi> mProfileApiProvider) {
    instance.mProfileApi = mProfileApiProvider.get();
  }

  public static void injectMGroupsApi(GarbevoService instance, Provider<GroupsApi> mGroupsApiProvider) {
    instance.mGroupsApi = mGroupsApiProvider.get();
  }

  public static void injectMGroupMessagesApi(GarbevoService instance, Provider<GroupMessagesApi> mGroupMessagesApiProvider) {
    instance.mGroupMessagesApi = mGroupMessagesApiProvider.get();
  }

  public static void injectMCommerceApi(GarbevoService instance, Provider<CommerceApi> mCommerceApiProvider) {
    instance.mCommerceApi = mCommerceApiProvider.get();
  }

  public static void injectMAccountsApi(GarbevoService instance, Provider<AccountsApi> mAccountsApiProvider) {
    instance.mAccountsApi = mAccountsApiProvider.get();
  }

  /**
   * Method names follow the service field names. The field medicationApi gives
   * injectMedicationApi, while mReadingsApi gives injectMReadingsApi.
   */
  public static void injectMedicationApi(GarbevoService instance, Provider<MedicationApi> medicationApiProvider) {
    instance.medicationApi = medicationApiProvider.get();
  }

  public static void injectCalibrationParamsApi(GarbevoService instance, Provider<CalibrationParamsApi> calibrationParamsApiProvider) {
    instance.calibrationParamsApi = calibrationParamsApiProvider.get();
  }

  public static void injectMDiagnosisApi(GarbevoService instance, Provider<DiagnosisApi> mDiagnosisApiProvider) {
    instance.mDiagnosisApi = mDiagnosisApiProvider.get();
  }

  /**
   * Despite how the name reads, the field masterEventsApi has no m prefix; the method is simply
   * inject plus the field name.
   */
  public static void injectMasterEventsApi(GarbevoService instance, Provider<MasterEventsApi> masterEventsApiProvider) {
    instance.masterEventsApi = masterEventsApiProvider.get();
  }

  public static void injectMProfileSyncHandler(GarbevoService instance, Provider<ProfileSyncHandler> mProfileSyncHandlerProvider) {
    instance.mProfileSyncHandler = mProfileSyncHandlerProvider.get();
  }

  public static void injectCalibrationParamsSyncer(
      GarbevoService instance, Provider<CalibrationParametersSyncer> calibrationParamsSyncerProvider) {
    instance.calibrationParamsSyncer = calibrationParamsSyncerProvider.get();
  }

  /**
   * Writes a MasterEventsDataStore into eventsDataStore, the same field that injectMembers fills
   * from eventsDataStoreProvider.
   */
  public static void injectEventsDataStore(GarbevoService instance, Provider<MasterEventsDataStore> eventsDataStoreProvider) {
    instance.eventsDataStore = eventsDataStoreProvider.get();
  }

  public static void injectDataStore(GarbevoService instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectGroupsDataStore(GarbevoService instance, Provider<GroupsDataStore> groupsDataStoreProvider) {
    instance.groupsDataStore = groupsDataStoreProvider.get();
  }

  public static void injectMedicationDataStore(GarbevoService instance, Provider<MedicationDataStore> medicationDataStoreProvider) {
    instance.medicationDataStore = medicationDataStoreProvider.get();
  }

  /**
   * Calling all seventeen static setters has the same effect as injectMembers, except for its
   * up-front null check on the instance.
   */
  public static void injectGroupMessagesDataStore(GarbevoService instance, Provider<GroupMessagesDataStore> groupMessagesDataStoreProvider) {
    instance.groupMessagesDataStore = groupMessagesDataStoreProvider.get();
  }
}
