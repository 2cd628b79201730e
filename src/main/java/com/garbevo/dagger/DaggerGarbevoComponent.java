package com.garbevo.dagger;

import android.app.AlarmManager;
import android.content.Context;

import com.google.gson.Gson;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.GroupsDeeplinkActionManager;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.activities.main.ProfileDeeplinkActionManager;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationMonitorImpl;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.auth.AuthorizationStatePublisher;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.data.CalibrationParamsDataStore;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupMessagesDataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.MasterEventsDataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.data.room.db.CalibrationParamsDatabase;
import com.garbevo.data.room.db.GroupMessagesDatabase;
import com.garbevo.data.room.db.GroupStatsDatabase;
import com.garbevo.data.room.db.GroupSubscriptionsDatabase;
import com.garbevo.data.room.db.GroupsDatabase;
import com.garbevo.data.room.db.MasterEventsDatabase;
import com.garbevo.features.ble.BleDeviceConnectionHelpFragment;
import com.garbevo.features.ble.BleDeviceSettingsFragment;
import com.garbevo.features.ble.NewBleDeviceFoundActivity;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer;
import com.garbevo.features.email_capture.EmailCaptureActivity;
import com.garbevo.features.fever_guidance.FeverGuidanceContentManager;
import com.garbevo.features.fever_guidance.GuidanceWebFragment;
import com.garbevo.features.forced_upgrade.AppUpdateAvailableActivity;
import com.garbevo.features.group.auth.ForgotPasswordFragment;
import com.garbevo.features.group.auth.LoginFragment;
import com.garbevo.features.group.details.symptom_illness_picker.AddSymptomIllnessActivity;
import com.garbevo.features.group.search.GroupSearchActivity;
import com.garbevo.features.group.search.GroupSearchFragment;
import com.garbevo.features.group.search.model.GroupSearchViewModelFactory;
import com.garbevo.features.groups.geo_groups.AutoGroupsModel;
import com.garbevo.features.illness_history.PhotoPicker;
import com.garbevo.features.illness_history.cached_readings.CachedReadingActivity;
import com.garbevo.features.illness_history.edit.IllnessGuidanceFragment;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager;
import com.garbevo.features.illness_history.fever_triage.FeverTriageSurveyFragment;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardFragment;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModelImpl;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModel;
import com.garbevo.features.illness_history.height_weight_graph.HeightWeightGraphFragment;
import com.garbevo.features.illness_history.medication.MedicationRemindersReceiver;
import com.garbevo.features.illness_history.model.PromoAreaApiImpl;
import com.garbevo.features.illness_history.new_event.AddDiagnosesFragment;
import com.garbevo.features.illness_history.new_event.AddNoteFragment;
import com.garbevo.features.illness_history.new_event.AddPhotoFragment;
import com.garbevo.features.illness_history.new_event.AddSymptomsFragment;
import com.garbevo.features.illness_history.new_event.AddTemperatureFragment;
import com.garbevo.features.partnerships.PartnershipsActivity;
import com.garbevo.features.partnerships.PartnershipsFragment;
import com.garbevo.features.partnerships.aetna.members.AddMembersFragment;
import com.garbevo.features.partnerships.aetna.members.AddMembersViewModel;
import com.garbevo.features.partnerships.aetna.members.AddMembersViewModelImpl;
import com.garbevo.features.partnerships.fab.PartnersFragment;
import com.garbevo.features.partnerships.fab.PartnersViewModelImpl;
import com.garbevo.features.permissions.PermissionsFragment;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.permissions.model.PermissionsViewModelFactory;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.ratings.AppRaterImpl;
import com.garbevo.features.ratings.AppRaterPreferencesImpl;
import com.garbevo.features.readout.FeverTriageReadoutFragment;
import com.garbevo.features.readout.ProfileSelectorView;
import com.garbevo.features.readout.model.ItemViewHolder;
import com.garbevo.features.settings.NightModeFragment;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParametersSyncer;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParamsApi;
import com.garbevo.features.thermometer.DeviceIncompatibleDialog;
import com.garbevo.features.thermometer.ear.BleApplicationCallback;
import com.garbevo.features.thermometer.stick.calibration.CalibrationActivity;
import com.garbevo.features.thermometer.stick.calibration.CalibrationFragment6;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.CalibrationOrderAdapterFragment;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity;
import com.garbevo.features.unassigned.BatchDetailsFragment;
import com.garbevo.features.urgent_care.CareCenterActivity;
import com.garbevo.features.urgent_care.CareCenterFragment;
import com.garbevo.features.urgent_care.model.CareCenterSearchInteractor;
import com.garbevo.features.urgent_care.model.CareCenterViewModelFactory;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.user_profiles.AddEditProfileAdapter;
import com.garbevo.features.user_profiles.ProfilesAdapter;
import com.garbevo.server_api.auth.AuthApi;
import com.garbevo.server_api.commerce.CommerceApi;
import com.garbevo.server_api.contacts.AccountsApi;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.master_events.MasterEventsApi;
import com.garbevo.server_api.medication.MedicationApi;
import com.garbevo.server_api.partnerships.aetna.AetnaApi;
import com.garbevo.server_api.places.CareCenterApi;
import com.garbevo.server_api.places.GooglePlacesApi;
import com.garbevo.server_api.profile_v2.ProfilesApi;
import com.garbevo.server_api.reading_v2.DiagnosisApi;
import com.garbevo.server_api.reading_v2.ReadingsApi;
import com.garbevo.services.GarbevoService;
import com.garbevo.services.handlers.ProfileSyncHandler;
import com.garbevo.utils.LocationKeeper;
import com.garbevo.utils.PhotoActivity;
import com.garbevo.utils.location.LocationLive;
import com.garbevo.widget.DialogProvider;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import java.text.DateFormat;
import java.util.UUID;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Component that holds one Provider or MembersInjector per binding and member-injected type
 * reachable from GarbevoComponent. A Provider yields instances on get(); a MembersInjector fills the
 * injected members of an object built elsewhere, such as an Android activity, fragment, service,
 * receiver or view. Each field pairs a type with exactly one source, so adding an injection target
 * means adding a matching field here.
 */
public final class DaggerGarbevoComponent implements GarbevoComponent {
  private MembersInjector<BleDeviceSettingsFragment>
      bleDeviceSettingsFragmentMembersInjector;

  private MembersInjector<BubblesActivity>
      bubblesActivityMembersInjector;

  private MembersInjector<BleDeviceConnectionHelpFragment>
      bleDeviceConnectionHelpFragmentMembersInjector;

  private MembersInjector<BatchDetailsFragment>
      batchDetailsFragmentMembersInjector;

  private MembersInjector<PhotoActivity>
      photoActivityMembersInjector;

  private MembersInjector<GarbevoActivity>
      garbevoActivityMembersInjector;

  /**
   * Raw MembersInjector, with no type argument, unlike the other injectors. Its target type is not
   * imported in this file, so nothing in this component checks what it injects.
   */
  private MembersInjector dataCacheMembersInjector;

  /**
   * Raw Provider, paired with dataCacheMembersInjector. Callers get Object and must cast the
   * result themselves.
   */
  private Provider dataCacheProvider;

  private Provider<CalibrationParamsDatabase> provideCalibrationParamsDatabaseProvider;

  private Provider<CalibrationParamsDataStore> provideCalibrationParamsDataStoreProvider;

  private Provider<GroupsDatabase> provideGroupsDatabaseProvider;

  private Provider<GroupsDataStore> provideGroupsDataStoreProvider;

  private Provider<GroupStatsDatabase> provideGroupStatsDatabaseProvider;

  private Provider<GroupSubscriptionsDatabase> provideGroupSubscriptionsDatabaseProvider;

  private Provider<DateFormat> provideBirthdayFormatProvider;

  private Provider<MasterEventsDatabase> provideMasterEventsDatabaseProvider;

  private Provider<MasterEventsDataStore> provideMasterEventsDataStoreProvider;

  private Provider<GroupMessagesDataStore> provideGroupMessagesDataStoreProvider;

  private Provider<GroupMessagesDatabase> provideGroupMessagesDatabaseProvider;

  private MembersInjector<BleApplicationCallback>
      bleApplicationCallbackMembersInjector;

  private MembersInjector<ProfileSyncHandler>
      profileSyncHandlerMembersInjector;

  /**
   * ProfileSyncHandler has both a Provider and a MembersInjector. The Provider hands out
   * instances, and the injector fills that type's injected members. Keep both consistent if the
   * class's injected members change.
   */
  private Provider<ProfileSyncHandler> profileSyncHandlerProvider;

  private MembersInjector<CalibrationParametersSyncer>
      calibrationParametersSyncerMembersInjector;

  /**
   * Same Provider-plus-MembersInjector pairing as ProfileSyncHandler. The same pairing applies to
   * AddMembersViewModelImpl, AppRaterImpl, AppRaterPreferencesImpl, PartnersViewModelImpl,
   * FeverTriageViewModelImpl and IllnessDetailManager.
   */
  private Provider<CalibrationParametersSyncer>
      calibrationParametersSyncerProvider;

  private Provider<MasterEventsApi> provideMasterEventsApiProvider;

  private Provider<CalibrationParamsApi> provideCalibrationParamsApiProvider;

  private MembersInjector<AddEditProfileAdapter>
      addEditProfileAdapterMembersInjector;

  private MembersInjector<AddEditProfileActivity>
      addEditProfileActivityMembersInjector;

  private MembersInjector<AddSymptomIllnessActivity>
      addSymptomIllnessActivityMembersInjector;

  private MembersInjector<CalibrationActivity>
      calibrationActivityMembersInjector;

  private MembersInjector<CalibrationOrderAdapterFragment>
      calibrationOrderAdapterFragmentMembersInjector;

  private MembersInjector<CalibrationFragment6>
      calibrationFragment6MembersInjector;

  private MembersInjector<NightModeFragment>
      nightModeFragmentMembersInjector;

  private Provider<AutoGroupsModel> autoGroupsModelProvider;

  private MembersInjector<LoginFragment>
      loginFragmentMembersInjector;

  private MembersInjector<ForgotPasswordFragment>
      forgotPasswordFragmentMembersInjector;

  /**
   * Bound separately from provideAuthorizationMonitorProvider, which supplies the
   * AuthorizationStateMonitor interface. Code that asks for the concrete class and code that asks
   * for the interface go through different providers.
   */
  private Provider<AuthorizationMonitorImpl> provideAuthorizationMonitorImplProvider;

  private Provider<AuthorizationStateMonitor> provideAuthorizationMonitorProvider;

  private Provider<CareCenterApi> provideCareCenterApiProvider;

  private Provider<CareCenterSearchInteractor> provideCareCenterInteractorProvider;

  private MembersInjector<CareCenterFragment>
      careCenterFragmentMembersInjector;

  private MembersInjector<EmailCaptureActivity>
      emailCaptureActivityMembersInjector;

  private MembersInjector<CachedReadingActivity>
      cachedReadingActivityMembersInjector;

  private MembersInjector<CareCenterActivity>
      careCenterActivityMembersInjector;

  private MembersInjector<FeverGuidanceContentManager>
      feverGuidanceContentManagerMembersInjector;

  private MembersInjector<DrawerManager>
      drawerManagerMembersInjector;

  private MembersInjector<GroupsDeeplinkActionManager>
      groupsDeeplinkActionManagerMembersInjector;

  private Provider<FeverTriageContext> feverTriageContextProvider;

  private MembersInjector<AddMembersFragment>
      addMembersFragmentMembersInjector;

  private Provider<AddMembersViewModelImpl> addMembersViewModelImplProvider;

  private MembersInjector<AddMembersViewModelImpl>
      addMembersViewModelImplMembersInjector;

  private Provider<AppRaterImpl> appRaterImplProvider;

  private MembersInjector<AppRaterImpl>
      appRaterImplMembersInjector;

  private Provider<AppRaterPreferencesImpl> appRaterPreferencesImplProvider;

  private MembersInjector<AppRaterPreferencesImpl>
      appRaterPreferencesImplMembersInjector;

  private Provider<PartnersViewModelImpl> partnersViewModelImplProvider;

  private MembersInjector<PartnersViewModelImpl>
      partnersViewModelImplMembersInjector;

  private MembersInjector<PartnersFragment>
      partnersFragmentMembersInjector;

  private MembersInjector<PartnershipsFragment>
      partnershipsFragmentMembersInjector;

  private MembersInjector<PartnershipsActivity>
      partnershipsActivityMembersInjector;

  private MembersInjector<AppUpdateAvailableActivity>
      appUpdateAvailableActivityMembersInjector;

  private MembersInjector<ProfileDeeplinkActionManager>
      profileDeeplinkActionManagerMembersInjector;

  /**
   * The field name says FeverTriageViewModel, but its type is Provider<RemindersViewModel>.
   * Injection is matched by the type, not by the field name.
   */
  private Provider<RemindersViewModel> provideFeverTriageViewModelProvider;

  private MembersInjector<FeverTriageViewModelImpl>
      feverTriageViewModelImplMembersInjector;

  private Provider<FeverTriageViewModelImpl> feverTriageViewModelImplProvider;

  private MembersInjector<FeverTriageWizardActivity>
      feverTriageWizardActivityMembersInjector;

  private MembersInjector<FeverTriageSurveyFragment>
      feverTriageSurveyFragmentMembersInjector;

  private MembersInjector<MasterEvent.Builder>
      builderMembersInjector;

  private MembersInjector<AddTemperatureFragment>
      addTemperatureFragmentMembersInjector;

  private MembersInjector<AddDiagnosesFragment>
      addDiagnosesFragmentMembersInjector;

  private MembersInjector<AddSymptomsFragment>
      addSymptomsFragmentMembersInjector;

  private MembersInjector<AddNoteFragment>
      addNoteFragmentMembersInjector;

  private MembersInjector<AddPhotoFragment>
      addPhotoFragmentMembersInjector;

  private MembersInjector<HeightWeightGraphFragment>
      heightWeightGraphFragmentMembersInjector;

  private MembersInjector<FeverTriageWizardFragment>
      feverTriageWizardFragmentMembersInjector;

  private MembersInjector<PhotoPicker>
      photoPickerMembersInjector;

  private MembersInjector<IllnessGuidanceFragment>
      illnessGuidanceFragmentMembersInjector;

  private MembersInjector<IllnessDetailManager>
      illnessDetailManagerMembersInjector;

  private Provider<IllnessDetailManager> illnessDetailManagerProvider;

  private MembersInjector<ProfileSelectorView>
      profileSelectorViewMembersInjector;

  private Provider<UUID> provideInstallationIdProvider;

  private MembersInjector<ItemViewHolder>
      itemViewHolderMembersInjector;

  /**
   * Suffix 2 is needed because three different ItemViewHolder classes are injected, each with the
   * same simple name. This one is from the fever_triage model package, and only the fully
   * qualified type tells them apart.
   */
  private MembersInjector<com.garbevo.features.illness_history.fever_triage.model.ItemViewHolder>
      itemViewHolderMembersInjector2;

  /**
   * Suffix 3 marks the ItemViewHolder from the aetna members package. Unsuffixed
   * itemViewHolderMembersInjector is the imported readout.model ItemViewHolder.
   */
  private MembersInjector<com.garbevo.features.partnerships.aetna.members.ItemViewHolder>
      itemViewHolderMembersInjector3;

  private MembersInjector<FeverTriageReadoutFragment>
      feverTriageReadoutFragmentMembersInjector;

  private MembersInjector<ProfilesAdapter>
      profilesAdapterMembersInjector;

  private MembersInjector<GuidanceWebFragment>
      guidanceWebFragmentMembersInjector;

  private MembersInjector<GroupSearchFragment>
      groupSearchFragmentMembersInjector;

  private MembersInjector<GroupSearchActivity>
      groupSearchActivityMembersInjector;

  private MembersInjector<MedicationRemindersReceiver>
      medicationRemindersReceiverMembersInjector;

  private MembersInjector<MainActivity>
      mainActivityMembersInjector;

  private MembersInjector<GarbevoApplication>
      garbevoApplicationMembersInjector;

  private MembersInjector<NewBleDeviceFoundActivity>
      newBleDeviceFoundActivityMembersInjector;

  private MembersInjector<GarbevoService>
      garbevoServiceMembersInjector;

  private MembersInjector<PermissionsFragment>
      permissionsFragmentMembersInjector;

  private Provider<ImageDensityResolver> imageDensityResolverProvider;

  private Provider<ThemeAudioPlayer> provideAudioPlayerProvider;

  private Provider<PromoAreaApiImpl> promoAreaApiImplProvider;

  private MembersInjector<DeviceIncompatibleDialog>
      deviceIncompatibleDialogMembersInjector;

  private Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private Provider<AppRater> provideAppRaterProvider;

  /**
   * Several fields share the types Endpoint, RestAdapter, Client and OkHttpClient (Garbevo care,
   * accounts, groups, general, Google Places). They are distinct bindings of the same Java type,
   * so swapping one for another still compiles but points a client at the wrong endpoint or HTTP
   * stack. Match them by name.
   */
  private Provider<Endpoint> provideGarbevoCareEndpointProvider;

  private Provider<RestAdapter> provideGarbevoCareRestAdapterProvider;

  private Provider<OkHttpClient> provideAccountHttpClientProvider;

  private Provider<Converter> provideConverterProvider;

  private Provider<Endpoint> provideAccountsEndpointProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Client> provideAccountsClientProvider;

  private Provider<RestAdapter> provideGarbevoAccountsRestAdapterProvider;

  private Provider<AccountsApi> provideGarbevoAccountsApiProvider;

  /**
   * OkHttpClient for the care stack. provideCareHttpClientProvider2 below is the retrofit Client
   * for the same stack, and the names differ only by the suffix.
   */
  private Provider<OkHttpClient> provideCareHttpClientProvider;

  /**
   * retrofit Client, not OkHttpClient, despite the name shared with the field above.
   */
  private Provider<Client> provideCareHttpClientProvider2;

  private Provider<Client> provideGroupsHttpClientProvider;

  /**
   * General Client, used alongside provideCacheControlRequestInterceptorProvider and
   * provideGarbevoRestAdapterProvider, as distinct from the accounts, care, groups and Places
   * clients.
   */
  private Provider<Client> provideHttpClientProvider;

  private Provider<RequestInterceptor> provideCacheControlRequestInterceptorProvider;

  private Provider<RestAdapter> provideGarbevoRestAdapterProvider;

  private Provider<RestAdapter> provideGarbevoGroupsRestAdapterProvider;

  private Provider<GroupsApi> provideGarbevoGroupsApiProvider;

  private Provider<GroupMessagesApi> provideGarbevoGroupMessagesApiProvider;

  /**
   * Two separate providers: this one supplies the GarbevoApplication type and provideContextProvider
   * supplies the plain Context type. A dependency on Context does not resolve through this field.
   */
  private Provider<GarbevoApplication> provideGarbevoApplicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Endpoint> provideEndpointProvider;

  private Provider<AlarmManager> provideAlarmManagerProvider;

  private Provider<MedicationApi> provideMedicationDoseApiProvider;

  private Provider<MedicationDataStore> provideMedicationDataStoreProvider;

  private Provider<ProfilesApi> provideGarbevoProfilesApiProvider;

  private Provider<AuthApi> provideAuthApiProvider;

  private Provider<AuthorizationStatePublisher> provideAuthorizationStatePublisherProvider;

  private Provider<GroupSearchViewModelFactory> groupSearchViewModelFactoryProvider;

  private Provider<Endpoint> provideGooglePlacesEndpointProvider;

  private Provider<RestAdapter> provideGooglePlacesAdapterProvider;

  /**
   * Suffix 2 marks the retrofit Client for Google Places. provideGooglePlacesClientProvider below
   * is the OkHttpClient for the same service.
   */
  private Provider<Client> provideGooglePlacesClientProvider2;

  private Provider<GooglePlacesApi> provideGooglePlacesApiProvider;

  private Provider<OkHttpClient> provideGooglePlacesClientProvider;

  private Provider<LocationKeeper> provideLocationKeeperProvider;

  private Provider<CommerceApi> provideGarbevoCommerceApiProvider;

  private Provider<CareCenterViewModelFactory> careCenterViewModelFactoryProvider;

  /**
   * Named provideDialogProvider, not provideDialogProviderProvider; it is a Provider of the
   * DialogProvider type.
   */
  private Provider<DialogProvider> provideDialogProvider;

  private Provider<PermissionsViewModelFactory> permissionsViewModelFactoryProvider;

  private Provider<ReadingsApi> provideGarbevoReadingsApiProvider;

  private Provider<FirmwareApi> provideFirmwareApiProvider;

  private Provider<DiagnosisApi> provideGarbevoDiagnosisApiProvider;

  private Provider<LocationLive> provideLocationLiveProvider;

  private Provider<AetnaApi> provideAetnaApiProvider;

  private Provider<AddMembersViewModel> provideAddMembersViewModelProvider;

  private Provider<DataStore> provideDataStoreProvider;

  /**
   * Nested AppRater.Preferences interface, bound apart from appRaterPreferencesImplProvider, which
   * yields the implementation class.
   */
  private Provider<AppRater.Preferences> provideAppRaterPreferencesProvider;

  private Provider<AudioPolicy> provideAudioPolicyProvider;

  private Provider<AppPermissionChecker> provideAppPermissionCheckerProvider;
}
