package com.garbevo.dagger;

import android.app.AlarmManager;
import android.content.Context;

import com.google.gson.Gson;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.activities.main.MainActivity_MembersInjector;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.activities.state.ActivityCallbackManager_Factory;
import com.garbevo.auth.AuthorizationModule_ProvideAuthorizationMonitorFactory;
import com.garbevo.auth.AuthorizationModule_ProvideAuthorizationMonitorImplFactory;
import com.garbevo.auth.AuthorizationModule_ProvideAuthorizationStatePublisherFactory;
import com.garbevo.auth.AuthorizationModule_ProvideRequestAuthorizerFactory;
import com.garbevo.auth.AuthorizationMonitorImpl;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.auth.AuthorizationStatePublisher;
import com.garbevo.auth.RequestAuthorizerImpl_Factory;
import com.garbevo.auth.RequestAuthorizerImpl_MembersInjector;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.GarbevoApplication_MembersInjector;
import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.data.CalibrationParamsDataStore;
import com.garbevo.data.DataStore;
import com.garbevo.data.DataStoreModule_ProvideCalibrationParamsDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideCalibrationParamsDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideGroupMessagesDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideGroupMessagesDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideGroupStatsDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideGroupSubscriptionsDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideGroupsDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideGroupsDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideMasterEventsDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideMasterEventsDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideMedicationDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideMedicationsDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideProfilesDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideReadingsDatabaseBuilderFactory;
import com.garbevo.data.DataStoreModule_ProvideReadingsDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideRemindersDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideWiredReadingsDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideWiredReadingsDatabaseBuilderFactory;
import com.garbevo.data.DataStoreModule_ProvideWiredReadingsDatabaseFactory;
import com.garbevo.data.GroupMessagesDataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.MasterEventsDataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.room.RoomDataStore_Factory;
import com.garbevo.data.room.db.CalibrationParamsDatabase;
import com.garbevo.data.room.db.GroupMessagesDatabase;
import com.garbevo.data.room.db.GroupStatsDatabase;
import com.garbevo.data.room.db.GroupSubscriptionsDatabase;
import com.garbevo.data.room.db.GroupsDatabase;
import com.garbevo.data.room.db.MasterEventsDatabase;
import com.garbevo.features.groups.geo_groups.AutoGroupsModel;
import com.garbevo.features.groups.geo_groups.AutoGroupsModel_Factory;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager_Factory;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageModule_ProvidePromoAreaApiFactory;
import com.garbevo.features.illness_history.medication.MedicationModule_ProvideAlarmManagerFactory;
import com.garbevo.features.illness_history.medication.MedicationModule_ProvideMedicationRemindersSchedulerFactory;
import com.garbevo.features.illness_history.model.PromoAreaApiImpl;
import com.garbevo.features.illness_history.model.PromoAreaApiImpl_Factory;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.ratings.AppRaterImpl;
import com.garbevo.features.ratings.AppRaterImpl_Factory;
import com.garbevo.features.ratings.AppRaterImpl_MembersInjector;
import com.garbevo.features.ratings.AppRaterPreferencesImpl;
import com.garbevo.features.ratings.AppRaterPreferencesImpl_Factory;
import com.garbevo.features.ratings.AppRaterPreferencesImpl_MembersInjector;
import com.garbevo.features.settings.SettingsFragment_MembersInjector;
import com.garbevo.features.sponsor.model.DataCache_Factory;
import com.garbevo.features.sponsor.model.DataCache_MembersInjector;
import com.garbevo.features.sponsor.model.SponsorDataApiImpl_Factory;
import com.garbevo.features.sponsor.model.SponsorDataApiImpl_MembersInjector;
import com.garbevo.features.support.SupportModule_ProvideSupportSDKFactory;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParametersSyncer;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParametersSyncer_Factory;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParametersSyncer_MembersInjector;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParamsApi;
import com.garbevo.features.thermometer.ear.BleApplicationCallback;
import com.garbevo.features.thermometer.ear.BleApplicationCallback_MembersInjector;
import com.garbevo.features.thermometer.ear.SetupBleActivity_MembersInjector;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.CalibrationOrderAdapterFragment;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.CalibrationOrderAdapterFragment_MembersInjector;
import com.garbevo.server_api.commerce.CommerceApi;
import com.garbevo.server_api.contacts.AccountsApi;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.master_events.MasterEventsApi;
import com.garbevo.server_api.medication.MedicationApi;
import com.garbevo.server_api.profile_v2.ProfilesApi;
import com.garbevo.server_api.reading_v2.DiagnosisApi;
import com.garbevo.server_api.reading_v2.ReadingsApi;
import com.garbevo.services.GarbevoService;
import com.garbevo.services.GarbevoService_MembersInjector;
import com.garbevo.services.handlers.ProfileSyncHandler;
import com.garbevo.services.handlers.ProfileSyncHandler_Factory;
import com.garbevo.services.handlers.ProfileSyncHandler_MembersInjector;
import com.garbevo.utils.LocationKeeper;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import java.util.UUID;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Dagger component that wires the application's object graph; every binding is built once, in
 * initialize, and handed out through Provider fields.
 */
public final class DaggerGarbevoComponent implements GarbevoComponent {
  private Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private MembersInjector<AppRaterImpl> appRaterImplMembersInjector;

  private Provider<AppRaterImpl> appRaterImplProvider;

  private MembersInjector<AppRaterPreferencesImpl> appRaterPreferencesImplMembersInjector;

  private Provider<AppRaterPreferencesImpl> appRaterPreferencesImplProvider;

  private Provider<AutoGroupsModel> autoGroupsModelProvider;

  private MembersInjector<BleApplicationCallback> bleApplicationCallbackMembersInjector;

  private MembersInjector<CalibrationOrderAdapterFragment> calibrationOrderAdapterFragmentMembersInjector;

  private MembersInjector<CalibrationParametersSyncer> calibrationParametersSyncerMembersInjector;

  private Provider<CalibrationParametersSyncer> calibrationParametersSyncerProvider;

  private MembersInjector dataCacheMembersInjector;

  private Provider dataCacheProvider;

  private MembersInjector<IllnessDetailManager> illnessDetailManagerMembersInjector;

  private Provider<IllnessDetailManager> illnessDetailManagerProvider;

  private MembersInjector<GarbevoActivity> garbevoActivityMembersInjector;

  private MembersInjector<GarbevoApplication> garbevoApplicationMembersInjector;

  private MembersInjector<GarbevoService> garbevoServiceMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<ProfileSyncHandler> profileSyncHandlerMembersInjector;

  private Provider<ProfileSyncHandler> profileSyncHandlerProvider;

  private Provider<PromoAreaApiImpl> promoAreaApiImplProvider;

  private Provider<AlarmManager> provideAlarmManagerProvider;

  private Provider<AppPermissionChecker> provideAppPermissionCheckerProvider;

  private Provider<AppRater.Preferences> provideAppRaterPreferencesProvider;

  private Provider<AppRater> provideAppRaterProvider;

  private Provider<AudioPolicy> provideAudioPolicyProvider;

  private Provider<AuthorizationMonitorImpl> provideAuthorizationMonitorImplProvider;

  private Provider<AuthorizationStateMonitor> provideAuthorizationMonitorProvider;

  private Provider<AuthorizationStatePublisher> provideAuthorizationStatePublisherProvider;

  private Provider<RequestInterceptor> provideCacheControlRequestInterceptorProvider;

  private Provider<CalibrationParamsApi> provideCalibrationParamsApiProvider;

  private Provider<CalibrationParamsDataStore> provideCalibrationParamsDataStoreProvider;

  private Provider<CalibrationParamsDatabase> provideCalibrationParamsDatabaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Converter> provideConverterProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<Endpoint> provideEndpointProvider;

  private Provider<FirmwareApi> provideFirmwareApiProvider;

  private Provider<GroupMessagesDataStore> provideGroupMessagesDataStoreProvider;

  private Provider<GroupMessagesDatabase> provideGroupMessagesDatabaseProvider;

  private Provider<GroupStatsDatabase> provideGroupStatsDatabaseProvider;

  private Provider<GroupSubscriptionsDatabase> provideGroupSubscriptionsDatabaseProvider;

  private Provider<GroupsDataStore> provideGroupsDataStoreProvider;

  private Provider<GroupsDatabase> provideGroupsDatabaseProvider;

  private Provider<Client> provideGroupsHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Client> provideHttpClientProvider;

  private Provider<UUID> provideInstallationIdProvider;

  private Provider<AccountsApi> provideGarbevoAccountsApiProvider;

  private Provider<CommerceApi> provideGarbevoCommerceApiProvider;

  private Provider<DiagnosisApi> provideGarbevoDiagnosisApiProvider;

  private Provider<GroupMessagesApi> provideGarbevoGroupMessagesApiProvider;

  private Provider<GroupsApi> provideGarbevoGroupsApiProvider;

  private Provider<RestAdapter> provideGarbevoGroupsRestAdapterProvider;

  private Provider<ProfilesApi> provideGarbevoProfilesApiProvider;

  private Provider<ReadingsApi> provideGarbevoReadingsApiProvider;

  private Provider<RestAdapter> provideGarbevoRestAdapterProvider;

  private Provider<LocationKeeper> provideLocationKeeperProvider;

  private Provider<MasterEventsApi> provideMasterEventsApiProvider;

  private Provider<MasterEventsDataStore> provideMasterEventsDataStoreProvider;

  private Provider<MasterEventsDatabase> provideMasterEventsDatabaseProvider;

  private Provider<MedicationDataStore> provideMedicationDataStoreProvider;

  private Provider<MedicationApi> provideMedicationDoseApiProvider;

  /**
   * Builds every provider from the modules held by the builder. The order matters: each provider
   * is passed the providers it depends on, so a field must be assigned before any later line reads
   * it, or the factory receives null and fails when first asked for a value.
   */
  private void initialize(final Builder builder) {

    // The Context is wrapped in DoubleCheck, so a single instance is created lazily on first get()
    // and then shared by every provider built below. Nearly every database, client and manager
    // depends on it.
    this.provideContextProvider =
        DoubleCheck.provider(GarbevoModule_ProvideContextFactory.create(builder.garbevoModule));

    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, provideContextProvider));

    this.provideAppPermissionCheckerProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideAppPermissionCheckerFactory.create(
                builder.garbevoModule, provideContextProvider, provideSharedPreferencesProvider));

    this.provideLocationKeeperProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideLocationKeeperFactory.create(
                builder.garbevoModule, provideContextProvider, provideAppPermissionCheckerProvider));

    this.provideProfilesDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideProfilesDatabaseFactory.create(builder.dataStoreModule, provideContextProvider));

    this.provideReadingsDatabaseBuilderProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideReadingsDatabaseBuilderFactory.create(builder.dataStoreModule, provideContextProvider));

    // The readings database is built from the scoped builder provider above, so that builder must
    // be assigned first. The same holds for the wired readings database at 316.
    this.provideReadingsDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideReadingsDatabaseFactory.create(
                builder.dataStoreModule, provideReadingsDatabaseBuilderProvider));

    this.provideGroupsDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideGroupsDatabaseFactory.create(builder.dataStoreModule, provideContextProvider));

    this.provideGroupStatsDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideGroupStatsDatabaseFactory.create(builder.dataStoreModule, provideContextProvider));

    this.provideGroupSubscriptionsDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideGroupSubscriptionsDatabaseFactory.create(builder.dataStoreModule, provideContextProvider));

    this.provideMedicationsDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideMedicationsDatabaseFactory.create(builder.dataStoreModule, provideContextProvider));

    this.provideRemindersDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideRemindersDatabaseFactory.create(builder.dataStoreModule, provideContextProvider));

    this.provideMasterEventsDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideMasterEventsDatabaseFactory.create(builder.dataStoreModule, provideContextProvider));

    this.provideCalibrationParamsDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideCalibrationParamsDatabaseFactory.create(builder.dataStoreModule, provideContextProvider));

    this.provideGroupMessagesDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideGroupMessagesDatabaseFactory.create(builder.dataStoreModule, provideContextProvider));

    this.provideWiredReadingsDatabaseBuilderProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideWiredReadingsDatabaseBuilderFactory.create(
                builder.dataStoreModule, provideContextProvider));

    this.provideWiredReadingsDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideWiredReadingsDatabaseFactory.create(
                builder.dataStoreModule, provideWiredReadingsDatabaseBuilderProvider));

    this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));

    // Not wrapped in DoubleCheck: each get() calls the module method again, so every consumer,
    // such as RoomDataStore, ProfileSyncHandler and CalibrationParametersSyncer, asks the module
    // afresh for the installation id.
    this.provideInstallationIdProvider =
        GarbevoModule_ProvideInstallationIdFactory.create(builder.garbevoModule, provideContextProvider);

    // Unscoped factory: a new RoomDataStore is built each time this provider is asked. Only
    // provideDataStoreProvider below wraps it in DoubleCheck, so code reaching the data store
    // through DataStore shares one instance. The thirteen providers must stay in the order the
    // factory's create method declares.
    this.roomDataStoreProvider =
        RoomDataStore_Factory.create(
            provideContextProvider,
            provideProfilesDatabaseProvider,
            provideReadingsDatabaseProvider,
            provideGroupsDatabaseProvider,
            provideGroupStatsDatabaseProvider,
            provideGroupSubscriptionsDatabaseProvider,
            provideMedicationsDatabaseProvider,
            provideRemindersDatabaseProvider,
            provideMasterEventsDatabaseProvider,
            provideCalibrationParamsDatabaseProvider,
            provideGroupMessagesDatabaseProvider,
            provideWiredReadingsDatabaseProvider,
            provideGsonProvider,
            provideInstallationIdProvider);

    // Scoping here is what makes the DataStore a single shared instance. The per-feature data
    // stores derived from it (wired readings, calibration params, master events, groups,
    // medication, group messages) are unscoped, so each call runs the module method again against
    // this one DataStore.
    this.provideDataStoreProvider =
        DoubleCheck.provider(DataStoreModule_ProvideDataStoreFactory.create(builder.dataStoreModule, roomDataStoreProvider));

    this.provideWiredReadingsDataStoreProvider =
        DataStoreModule_ProvideWiredReadingsDataStoreFactory.create(builder.dataStoreModule, provideDataStoreProvider);

    // The S3 bucket endpoint, the web client, the converter and the cache-control interceptor are
    // combined below into a RestAdapter for the S3 loader API. That adapter uses the web HTTP
    // client, not the authorized OkHttp client used for the main API.
    this.provideS3bucketEndpointProvider =
        DoubleCheck.provider(ApiModule_ProvideS3bucketEndpointFactory.create(builder.apiModule));

    this.provideWebHttpClientProvider =
        DoubleCheck.provider(DataModule_ProvideWebHttpClientFactory.create(builder.dataModule, provideContextProvider));

    this.provideWebClientProvider =
        DoubleCheck.provider(ApiModule_ProvideWebClientFactory.create(builder.apiModule, provideWebHttpClientProvider));

    this.provideConverterProvider =
        DoubleCheck.provider(ApiModule_ProvideConverterFactory.create(builder.apiModule, provideGsonProvider));

    this.provideCacheControlRequestInterceptorProvider =
        DoubleCheck.provider(ApiModule_ProvideCacheControlRequestInterceptorFactory.create(builder.apiModule));

    this.provideS3bucketRestAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideS3bucketRestAdapterFactory.create(
                builder.releaseApiModule,
                provideS3bucketEndpointProvider,
                provideWebClientProvider,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));

    this.provideS3LoaderApiProvider =
        DoubleCheck.provider(ApiModule_ProvideS3LoaderApiFactory.create(builder.apiModule, provideS3bucketRestAdapterProvider));

    // The members injector supplies the S3 loader API to IllnessDetailManager after its
    // constructor runs. The scoped provider keeps one manager, which GarbevoApplication receives.
    this.illnessDetailManagerMembersInjector =
        IllnessDetailManager_MembersInjector.create(provideS3LoaderApiProvider);

    this.illnessDetailManagerProvider =
        DoubleCheck.provider(IllnessDetailManager_Factory.create(illnessDetailManagerMembersInjector));

    this.provideEndpointProvider = DoubleCheck.provider(ReleaseApiModule_ProvideEndpointFactory.create(builder.releaseApiModule));

    // RequestAuthorizerImpl is given the shared preferences through a members injector. Neither
    // the impl provider nor the module binding at 389 is scoped, so each request for the
    // authorizer may yield a new object. The OkHttp clients below are scoped, so each one keeps
    // whatever authorizer it received the first time it was built.
    this.requestAuthorizerImplMembersInjector =
        RequestAuthorizerImpl_MembersInjector.create(provideSharedPreferencesProvider);

    this.requestAuthorizerImplProvider = RequestAuthorizerImpl_Factory.create(requestAuthorizerImplMembersInjector);

    this.provideRequestAuthorizerProvider =
        AuthorizationModule_ProvideRequestAuthorizerFactory.create(builder.authorizationModule, requestAuthorizerImplProvider);

    // The main OkHttp client depends on the request authorizer, so the authorizer providers must
    // be assigned first. provideHttpClientProvider wraps this client for Retrofit, and the main
    // Garbevo RestAdapter and the firmware API both use it.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideOkHttpClientFactory.create(
                builder.dataModule, provideContextProvider, provideRequestAuthorizerProvider));

    this.provideHttpClientProvider =
        DoubleCheck.provider(ApiModule_ProvideHttpClientFactory.create(builder.apiModule, provideOkHttpClientProvider));

    // Main RestAdapter for the release endpoint. The readings, profiles, commerce, accounts,
    // medication dose, calibration params, diagnosis, master events, sponsor and promo APIs are
    // all created from this one scoped adapter.
    this.provideGarbevoRestAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGarbevoRestAdapterFactory.create(
                builder.releaseApiModule,
                provideEndpointProvider,
                provideHttpClientProvider,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));

    this.provideFirmwareApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideFirmwareApiFactory.create(
                builder.apiModule, provideContextProvider, provideGarbevoRestAdapterProvider, provideHttpClientProvider));

    this.provideThemeManagerProvider =
        DoubleCheck.provider(GarbevoModule_ProvideThemeManagerFactory.create(builder.garbevoModule, provideContextProvider));

    // The AlarmManager is resolved once from the context; the medication reminders scheduler at
    // 420 is scoped and holds that same instance.
    this.provideAlarmManagerProvider =
        DoubleCheck.provider(MedicationModule_ProvideAlarmManagerFactory.create(builder.medicationModule, provideContextProvider));

    this.provideMedicationRemindersSchedulerProvider =
        DoubleCheck.provider(
            MedicationModule_ProvideMedicationRemindersSchedulerFactory.create(
                builder.medicationModule, provideContextProvider, provideAlarmManagerProvider));

    this.activityCallbackManagerProvider =
        DoubleCheck.provider(ActivityCallbackManager_Factory.create());

    this.provideUpdateManagerProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideUpdateManagerFactory.create(
                builder.garbevoModule, provideGsonProvider, provideS3LoaderApiProvider, provideSharedPreferencesProvider));

    // AppRaterPreferencesImpl and its binding as AppRater.Preferences are unscoped, so each get()
    // builds a new preferences object. AppRaterImpl (444) and the AppRater binding (446) are
    // scoped, so the single rater keeps the preferences it got when it was first built.
    this.appRaterPreferencesImplMembersInjector =
        AppRaterPreferencesImpl_MembersInjector.create(provideContextProvider);

    this.appRaterPreferencesImplProvider =
        AppRaterPreferencesImpl_Factory.create(appRaterPreferencesImplMembersInjector);

    this.provideAppRaterPreferencesProvider =
        GarbevoModule_ProvideAppRaterPreferencesFactory.create(builder.garbevoModule, appRaterPreferencesImplProvider);

    this.appRaterImplMembersInjector = AppRaterImpl_MembersInjector.create(provideAppRaterPreferencesProvider);

    this.appRaterImplProvider = DoubleCheck.provider(AppRaterImpl_Factory.create(appRaterImplMembersInjector));

    this.provideAppRaterProvider = DoubleCheck.provider(GarbevoModule_ProvideAppRaterFactory.create(builder.garbevoModule, appRaterImplProvider));

    // Members injector for GarbevoApplication. Its arguments follow the order of the fields
    // GarbevoApplication_MembersInjector declares, so the list must change in step with those
    // fields.
    this.garbevoApplicationMembersInjector =
        GarbevoApplication_MembersInjector.create(
            provideLocationKeeperProvider,
            illnessDetailManagerProvider,
            provideFirmwareApiProvider,
            provideThemeManagerProvider,
            provideMedicationRemindersSchedulerProvider,
            activityCallbackManagerProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider);

    // The monitor impl is scoped, and both the AuthorizationStateMonitor binding (462) and the
    // AuthorizationStatePublisher binding (481) are built from this same provider. As a result,
    // what the groups HTTP client publishes reaches the activities that observe the monitor.
    this.provideAuthorizationMonitorImplProvider =
        DoubleCheck.provider(AuthorizationModule_ProvideAuthorizationMonitorImplFactory.create(builder.authorizationModule));

    this.provideAuthorizationMonitorProvider =
        AuthorizationModule_ProvideAuthorizationMonitorFactory.create(
            builder.authorizationModule, provideAuthorizationMonitorImplProvider);

    // Activity injectors share the same leading six providers. MainActivity (637) and
    // SetupBleActivity (651) repeat them in that order and then add their own. If a field is added
    // to the GarbevoActivity base, all three lists must be updated.
    this.garbevoActivityMembersInjector =
        GarbevoActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider);

    this.provideGarbevoReadingsApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoReadingsApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    this.provideGarbevoProfilesApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoProfilesApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    this.provideAuthorizationStatePublisherProvider =
        AuthorizationModule_ProvideAuthorizationStatePublisherFactory.create(
            builder.authorizationModule, provideAuthorizationMonitorImplProvider);

    // The groups HTTP stack is kept apart from the main one: its OkHttp client also receives the
    // authorization state publisher. It shares the same endpoint, converter and interceptor, but
    // uses its own RestAdapter (497), which backs only the groups and group messages APIs.
    this.provideOkHttpClientForGroupsProvider =
        DoubleCheck.provider(
            DataModule_ProvideOkHttpClientForGroupsFactory.create(
                builder.dataModule,
                provideContextProvider,
                provideRequestAuthorizerProvider,
                provideAuthorizationStatePublisherProvider));

    this.provideGroupsHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGroupsHttpClientFactory.create(builder.apiModule, provideOkHttpClientForGroupsProvider));

    this.provideGarbevoGroupsRestAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGarbevoGroupsRestAdapterFactory.create(
                builder.releaseApiModule,
                provideEndpointProvider,
                provideGroupsHttpClientProvider,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));

    this.provideGarbevoGroupsApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoGroupsApiFactory.create(builder.apiModule, provideGarbevoGroupsRestAdapterProvider));

    this.provideGarbevoGroupMessagesApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoGroupMessagesApiFactory.create(builder.apiModule, provideGarbevoGroupsRestAdapterProvider));

    this.provideGarbevoCommerceApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoCommerceApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    this.provideGarbevoAccountsApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoAccountsApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    this.provideMedicationDoseApiProvider =
        DoubleCheck.provider(ApiModule_ProvideMedicationDoseApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    this.provideCalibrationParamsApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCalibrationParamsApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    this.provideGarbevoDiagnosisApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoDiagnosisApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    this.provideMasterEventsApiProvider =
        DoubleCheck.provider(ApiModule_ProvideMasterEventsApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    // ProfileSyncHandler, the calibration params data store and CalibrationParametersSyncer are
    // unscoped, so GarbevoService gets a fresh instance per get(). The syncer factory at 547
    // receives the same providers both directly and through its members injector.
    this.profileSyncHandlerMembersInjector =
        ProfileSyncHandler_MembersInjector.create(
            provideDataStoreProvider, provideGarbevoProfilesApiProvider, provideInstallationIdProvider);

    this.profileSyncHandlerProvider = ProfileSyncHandler_Factory.create(profileSyncHandlerMembersInjector);

    this.provideCalibrationParamsDataStoreProvider =
        DataStoreModule_ProvideCalibrationParamsDataStoreFactory.create(builder.dataStoreModule, provideDataStoreProvider);

    this.calibrationParametersSyncerMembersInjector =
        CalibrationParametersSyncer_MembersInjector.create(
            provideContextProvider,
            provideCalibrationParamsApiProvider,
            provideCalibrationParamsDataStoreProvider,
            provideInstallationIdProvider);

    this.calibrationParametersSyncerProvider =
        CalibrationParametersSyncer_Factory.create(
            calibrationParametersSyncerMembersInjector,
            provideContextProvider,
            provideCalibrationParamsApiProvider,
            provideCalibrationParamsDataStoreProvider,
            provideInstallationIdProvider);

    this.provideMasterEventsDataStoreProvider =
        DataStoreModule_ProvideMasterEventsDataStoreFactory.create(builder.dataStoreModule, provideDataStoreProvider);

    this.provideGroupsDataStoreProvider =
        DataStoreModule_ProvideGroupsDataStoreFactory.create(builder.dataStoreModule, provideDataStoreProvider);

    this.provideMedicationDataStoreProvider =
        DataStoreModule_ProvideMedicationDataStoreFactory.create(builder.dataStoreModule, provideDataStoreProvider);

    this.provideGroupMessagesDataStoreProvider =
        DataStoreModule_ProvideGroupMessagesDataStoreFactory.create(builder.dataStoreModule, provideDataStoreProvider);

    // GarbevoService takes seventeen providers whose positions must match the injector's create
    // signature. Every API and data store provider listed here must already be assigned above.
    this.garbevoServiceMembersInjector =
        GarbevoService_MembersInjector.create(
            provideGarbevoReadingsApiProvider,
            provideGarbevoProfilesApiProvider,
            provideGarbevoGroupsApiProvider,
            provideGarbevoGroupMessagesApiProvider,
            provideGarbevoCommerceApiProvider,
            provideGarbevoAccountsApiProvider,
            provideMedicationDoseApiProvider,
            provideCalibrationParamsApiProvider,
            provideGarbevoDiagnosisApiProvider,
            provideMasterEventsApiProvider,
            profileSyncHandlerProvider,
            calibrationParametersSyncerProvider,
            provideMasterEventsDataStoreProvider,
            provideDataStoreProvider,
            provideGroupsDataStoreProvider,
            provideMedicationDataStoreProvider,
            provideGroupMessagesDataStoreProvider);

    this.provideAudioPolicyProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideAudioPolicyFactory.create(builder.garbevoModule, provideSharedPreferencesProvider));

    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            provideAudioPolicyProvider,
            provideThemeManagerProvider,
            provideAppPermissionCheckerProvider);

    this.provideSupportSDKProvider =
        DoubleCheck.provider(SupportModule_ProvideSupportSDKFactory.create(builder.supportModule));

    // AutoGroupsModel is scoped, so MainActivity and any later consumer share one model holding
    // the data store, groups data store and groups API.
    this.autoGroupsModelProvider =
        DoubleCheck.provider(
            AutoGroupsModel_Factory.create(
                provideDataStoreProvider, provideGroupsDataStoreProvider, provideGarbevoGroupsApiProvider));

    this.provideSponsorApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSponsorApiFactory.create(
                builder.apiModule, provideGarbevoRestAdapterProvider, provideContextProvider, provideGsonProvider));

    this.providePromoApiProvider =
        DoubleCheck.provider(ApiModule_ProvidePromoApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    // PromoAreaApiImpl uses the promo API from the main adapter together with the web HTTP client.
    // It is unscoped, but the sponsor data API that consumes it through the fever-triage binding
    // is scoped (631, 634), so in practice it is only built once for that chain.
    this.promoAreaApiImplProvider =
        PromoAreaApiImpl_Factory.create(providePromoApiProvider, provideWebHttpClientProvider);

    this.providePromoAreaApiProvider =
        FeverTriageModule_ProvidePromoAreaApiFactory.create(builder.feverTriageModule, promoAreaApiImplProvider);

    // DataCache is unscoped: each injection of SponsorDataApiImpl would receive its own cache
    // instance. The scoped SponsorDataApiImpl limits that to one.
    this.dataCacheMembersInjector = DataCache_MembersInjector.create(provideContextProvider, provideGsonProvider);

    this.dataCacheProvider = DataCache_Factory.create(dataCacheMembersInjector);

    this.sponsorDataApiImplMembersInjector =
        SponsorDataApiImpl_MembersInjector.create(
            provideSponsorApiProvider,
            providePromoAreaApiProvider,
            provideInstallationIdProvider,
            dataCacheProvider,
            provideLocationKeeperProvider);

    this.sponsorDataApiImplProvider =
        DoubleCheck.provider(SponsorDataApiImpl_Factory.create(sponsorDataApiImplMembersInjector));

    this.sponsorDataApiProvider =
        DoubleCheck.provider(ApiModule_SponsorDataApiFactory.create(builder.apiModule, sponsorDataApiImplProvider));

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            provideLocationKeeperProvider,
            provideSupportSDKProvider,
            autoGroupsModelProvider,
            provideAppPermissionCheckerProvider,
            sponsorDataApiProvider);

    this.setupBleActivityMembersInjector =
        SetupBleActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            provideThemeManagerProvider,
            provideSupportSDKProvider,
            provideAppPermissionCheckerProvider);

    this.bleApplicationCallbackMembersInjector =
        BleApplicationCallback_MembersInjector.create(
            provideContextProvider, provideLocationKeeperProvider, provideDataStoreProvider);

    // The Surveygizmo API has its own endpoint and RestAdapter but reuses the web client,
    // converter and interceptor. The order interactor built from it is unscoped and is injected
    // into CalibrationOrderAdapterFragment.
    this.provideSurveygizmoEndpointProvider =
        DoubleCheck.provider(ApiModule_ProvideSurveygizmoEndpointFactory.create(builder.apiModule));

    this.provideSurveygizmoRestAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideSurveygizmoRestAdapterFactory.create(
                builder.releaseApiModule,
                provideSurveygizmoEndpointProvider,
                provideWebClientProvider,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));

    this.provideSurveygizmoApiProvider =
        DoubleCheck.provider(ApiModule_ProvideSurveygizmoApiFactory.create(builder.apiModule, provideSurveygizmoRestAdapterProvider));

    this.provideOrderInteractorProvider =
        UiModule_ProvideOrderInteractorFactory.create(builder.uiModule, provideSurveygizmoApiProvider);

    this.calibrationOrderAdapterFragmentMembersInjector =
        CalibrationOrderAdapterFragment_MembersInjector.create(provideOrderInteractorProvider);

    // Picasso is built with the web HTTP client, so image loading goes through the same client as
    // the S3 and Surveygizmo adapters rather than the authorized one.
    this.providePicassoProvider =
        DoubleCheck.provider(
            ReleaseDataModule_ProvidePicassoFactory.create(
                builder.releaseDataModule, provideContextProvider, provideWebHttpClientProvider));
  }
}
