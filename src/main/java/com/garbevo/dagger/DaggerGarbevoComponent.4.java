package com.garbevo.dagger;

import android.app.AlarmManager;
import android.content.Context;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.DrawerManager_MembersInjector;
import com.garbevo.activities.main.ProfileDeeplinkActionManager;
import com.garbevo.activities.main.ProfileDeeplinkActionManager_MembersInjector;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.data.DataStoreModule_ProvideProfileDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideReminderDataStoreFactory;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.data.entries.MasterEvent_Builder_MembersInjector;
import com.garbevo.features.auth.UserSettings_Factory;
import com.garbevo.features.auth.UserSettings_MembersInjector;
import com.garbevo.features.ble.BleDeviceConnectionHelpFragment;
import com.garbevo.features.ble.BleDeviceConnectionHelpFragment_MembersInjector;
import com.garbevo.features.ble.BleDeviceSettingsFragment;
import com.garbevo.features.ble.BleDeviceSettingsFragment_MembersInjector;
import com.garbevo.features.ble.NewBleDeviceFoundActivity;
import com.garbevo.features.ble.NewBleDeviceFoundActivity_MembersInjector;
import com.garbevo.features.conversation_model.model.ConversationMessageParser_Factory;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.custom_themes.ImageDensityResolver_Factory;
import com.garbevo.features.custom_themes.ThemeManager_MembersInjector;
import com.garbevo.features.email_capture.EmailCaptureActivity;
import com.garbevo.features.email_capture.EmailCaptureActivity_MembersInjector;
import com.garbevo.features.fever_guidance.FeverGuidanceContentManager;
import com.garbevo.features.fever_guidance.FeverGuidanceContentManager_MembersInjector;
import com.garbevo.features.forced_upgrade.AppUpdateAvailableActivity;
import com.garbevo.features.forced_upgrade.AppUpdateAvailableActivity_MembersInjector;
import com.garbevo.features.group.auth.ForgotPasswordFragment;
import com.garbevo.features.group.auth.ForgotPasswordFragment_MembersInjector;
import com.garbevo.features.group.auth.LoginFragment;
import com.garbevo.features.group.auth.LoginFragment_MembersInjector;
import com.garbevo.features.group.details.symptom_illness_picker.AddSymptomIllnessActivity;
import com.garbevo.features.group.details.symptom_illness_picker.AddSymptomIllnessActivity_MembersInjector;
import com.garbevo.features.group.search.GroupSearchActivity;
import com.garbevo.features.group.search.GroupSearchActivity_MembersInjector;
import com.garbevo.features.group.search.GroupSearchFragment;
import com.garbevo.features.group.search.GroupSearchFragment_MembersInjector;
import com.garbevo.features.group.search.model.GroupSearchViewModelFactory;
import com.garbevo.features.group.search.model.GroupSearchViewModelFactory_Factory;
import com.garbevo.features.illness_history.edit.IllnessGuidanceFragment;
import com.garbevo.features.illness_history.edit.IllnessGuidanceFragment_MembersInjector;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardFragment;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardFragment_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext_Factory;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageModule_ProvideViewModel$garbevoApp_releaseFactory;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModelImpl;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModelImpl_Factory;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModelImpl_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.ReminderReceiver_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.ReminderSchedulerImpl_Factory;
import com.garbevo.features.illness_history.fever_triage.model.ReminderSchedulerImpl_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.RemindersModule_ProvideFeverTriageViewModelFactory;
import com.garbevo.features.illness_history.fever_triage.model.RemindersModule_ProvideReminderSchedulerFactory;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModelImpl_Factory;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModelImpl_MembersInjector;
import com.garbevo.features.illness_history.medication.MedicationRemindersReceiver;
import com.garbevo.features.illness_history.medication.MedicationRemindersReceiver_MembersInjector;
import com.garbevo.features.illness_history.new_event.AddDiagnosesFragment;
import com.garbevo.features.illness_history.new_event.AddDiagnosesFragment_MembersInjector;
import com.garbevo.features.illness_history.new_event.AddPhotoFragment;
import com.garbevo.features.illness_history.new_event.AddPhotoFragment_MembersInjector;
import com.garbevo.features.illness_history.new_event.AddSymptomsFragment;
import com.garbevo.features.illness_history.new_event.AddSymptomsFragment_MembersInjector;
import com.garbevo.features.illness_history.new_event.AddTemperatureFragment;
import com.garbevo.features.illness_history.new_event.AddTemperatureFragment_MembersInjector;
import com.garbevo.features.illness_history.temperature_graph.TemperatureGraphFragment_MembersInjector;
import com.garbevo.features.partnerships.PartnershipsActivity;
import com.garbevo.features.partnerships.PartnershipsActivity_MembersInjector;
import com.garbevo.features.partnerships.PartnershipsFragment;
import com.garbevo.features.partnerships.PartnershipsFragment_MembersInjector;
import com.garbevo.features.partnerships.fab.PartnersViewModelImpl;
import com.garbevo.features.partnerships.fab.PartnersViewModelImpl_MembersInjector;
import com.garbevo.features.permissions.PermissionsFragment;
import com.garbevo.features.permissions.PermissionsFragment_MembersInjector;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.permissions.model.PermissionsViewModelFactory;
import com.garbevo.features.permissions.model.PermissionsViewModelFactory_Factory;
import com.garbevo.features.readout.FeverTriageReadoutFragment;
import com.garbevo.features.readout.FeverTriageReadoutFragment_MembersInjector;
import com.garbevo.features.readout.ProfileSelectorView;
import com.garbevo.features.readout.ProfileSelectorView_MembersInjector;
import com.garbevo.features.readout.ReadoutFragment_MembersInjector;
import com.garbevo.features.readout.ReadoutMvpPresenterImpl_MembersInjector;
import com.garbevo.features.readout.ReadoutVariantsFragment_MembersInjector;
import com.garbevo.features.readout.model.ItemViewHolder;
import com.garbevo.features.readout.model.ItemViewHolder_MembersInjector;
import com.garbevo.features.serialization.SerializationManager_MembersInjector;
import com.garbevo.features.settings.NightModeFragment;
import com.garbevo.features.settings.NightModeFragment_MembersInjector;
import com.garbevo.features.share_data.ShareDataActivity_MembersInjector;
import com.garbevo.features.thermometer.DeviceIncompatibleDialog;
import com.garbevo.features.thermometer.DeviceIncompatibleDialog_MembersInjector;
import com.garbevo.features.thermometer.stick.calibration.CalibrationActivity;
import com.garbevo.features.thermometer.stick.calibration.CalibrationActivity_MembersInjector;
import com.garbevo.features.thermometer.stick.reading.WiredBubblesFragment_MembersInjector;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity_MembersInjector;
import com.garbevo.features.thermometer.temp_taking.ReadoutActivity_MembersInjector;
import com.garbevo.features.unassigned.UnassignedBatchFragment_MembersInjector;
import com.garbevo.features.urgent_care.CareCenterActivity;
import com.garbevo.features.urgent_care.CareCenterActivity_MembersInjector;
import com.garbevo.features.urgent_care.CareCenterFragment;
import com.garbevo.features.urgent_care.CareCenterFragment_MembersInjector;
import com.garbevo.features.urgent_care.model.CareCenterViewModelFactory;
import com.garbevo.features.urgent_care.model.CareCenterViewModelFactory_Factory;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.user_profiles.AddEditProfileActivity_MembersInjector;
import com.garbevo.features.user_profiles.AddEditProfileAdapter;
import com.garbevo.features.user_profiles.AddEditProfileAdapter_MembersInjector;
import com.garbevo.features.user_profiles.ProfilesAdapter;
import com.garbevo.features.user_profiles.ProfilesAdapter_MembersInjector;
import com.garbevo.features.user_profiles.select_profile.SelectProfileAdapter_MembersInjector;
import com.garbevo.features.user_profiles.select_profile.SelectProfileFragment_MembersInjector;
import com.garbevo.features.user_profiles.select_profile.SelectProfileRecyclerAdapter_MembersInjector;
import com.garbevo.features.user_profiles.select_profile_color.SelectProfileColorActivity_MembersInjector;
import com.garbevo.utils.PhotoActivity;
import com.garbevo.utils.PhotoActivity_MembersInjector;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.client.Client;

/**
 * Dagger-style component that holds one field per binding and wires them together once, so each
 * injection site reads ready-made providers and injectors instead of building the graph again.
 */
public final class DaggerGarbevoComponent implements GarbevoComponent {
  /**
   * Fields are filled in by the initialize methods in dependency order; a field read before it is
   * assigned would be passed to a factory as null.
   */
  private Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private MembersInjector<AddDiagnosesFragment> addDiagnosesFragmentMembersInjector;

  private MembersInjector<AddEditProfileActivity> addEditProfileActivityMembersInjector;

  private MembersInjector<AddEditProfileAdapter> addEditProfileAdapterMembersInjector;

  private MembersInjector<AddPhotoFragment> addPhotoFragmentMembersInjector;

  private MembersInjector<AddSymptomIllnessActivity> addSymptomIllnessActivityMembersInjector;

  private MembersInjector<AddSymptomsFragment> addSymptomsFragmentMembersInjector;

  private MembersInjector<AddTemperatureFragment> addTemperatureFragmentMembersInjector;

  private MembersInjector<AppUpdateAvailableActivity> appUpdateAvailableActivityMembersInjector;

  private MembersInjector<BleDeviceConnectionHelpFragment> bleDeviceConnectionHelpFragmentMembersInjector;

  private MembersInjector<BleDeviceSettingsFragment> bleDeviceSettingsFragmentMembersInjector;

  private MembersInjector<BubblesActivity> bubblesActivityMembersInjector;

  private MembersInjector<MasterEvent.Builder> builderMembersInjector;

  private MembersInjector<CalibrationActivity> calibrationActivityMembersInjector;

  private MembersInjector<CareCenterActivity> careCenterActivityMembersInjector;

  private MembersInjector<CareCenterFragment> careCenterFragmentMembersInjector;

  private Provider<CareCenterViewModelFactory> careCenterViewModelFactoryProvider;

  private MembersInjector<DeviceIncompatibleDialog> deviceIncompatibleDialogMembersInjector;

  private MembersInjector<DrawerManager> drawerManagerMembersInjector;

  private MembersInjector<EmailCaptureActivity> emailCaptureActivityMembersInjector;

  private MembersInjector<FeverGuidanceContentManager> feverGuidanceContentManagerMembersInjector;

  private Provider<FeverTriageContext> feverTriageContextProvider;

  private MembersInjector<FeverTriageReadoutFragment> feverTriageReadoutFragmentMembersInjector;

  private MembersInjector<FeverTriageViewModelImpl> feverTriageViewModelImplMembersInjector;

  private Provider<FeverTriageViewModelImpl> feverTriageViewModelImplProvider;

  private MembersInjector<FeverTriageWizardActivity> feverTriageWizardActivityMembersInjector;

  private MembersInjector<FeverTriageWizardFragment> feverTriageWizardFragmentMembersInjector;

  private MembersInjector<ForgotPasswordFragment> forgotPasswordFragmentMembersInjector;

  private MembersInjector<GroupSearchActivity> groupSearchActivityMembersInjector;

  private MembersInjector<GroupSearchFragment> groupSearchFragmentMembersInjector;

  private Provider<GroupSearchViewModelFactory> groupSearchViewModelFactoryProvider;

  private Provider<IllnessDetailManager> illnessDetailManagerProvider;

  private MembersInjector<IllnessGuidanceFragment> illnessGuidanceFragmentMembersInjector;

  private Provider<ImageDensityResolver> imageDensityResolverProvider;

  private MembersInjector<ItemViewHolder> itemViewHolderMembersInjector;

  /**
   * A second ItemViewHolder type with the same simple name lives in the fever_triage model
   * package, so this field carries a suffix and a fully qualified type to keep the two injectors
   * apart.
   */
  private MembersInjector<com.garbevo.features.illness_history.fever_triage.model.ItemViewHolder>
      itemViewHolderMembersInjector2;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<MedicationRemindersReceiver> medicationRemindersReceiverMembersInjector;

  private MembersInjector<NewBleDeviceFoundActivity> newBleDeviceFoundActivityMembersInjector;

  private MembersInjector<NightModeFragment> nightModeFragmentMembersInjector;

  private MembersInjector<PartnersViewModelImpl> partnersViewModelImplMembersInjector;

  private MembersInjector<PartnershipsActivity> partnershipsActivityMembersInjector;

  private MembersInjector<PartnershipsFragment> partnershipsFragmentMembersInjector;

  private MembersInjector<PermissionsFragment> permissionsFragmentMembersInjector;

  private Provider<PermissionsViewModelFactory> permissionsViewModelFactoryProvider;

  private MembersInjector<PhotoActivity> photoActivityMembersInjector;

  private MembersInjector<ProfileDeeplinkActionManager> profileDeeplinkActionManagerMembersInjector;

  private MembersInjector<ProfileSelectorView> profileSelectorViewMembersInjector;

  private MembersInjector<ProfilesAdapter> profilesAdapterMembersInjector;

  private Provider<OkHttpClient> provideAccountHttpClientProvider;

  private Provider<Client> provideAccountsClientProvider;

  private Provider<Endpoint> provideAccountsEndpointProvider;

  private Provider<AlarmManager> provideAlarmManagerProvider;

  private Provider<AppPermissionChecker> provideAppPermissionCheckerProvider;

  private Provider<Context> provideContextProvider;

  // Second batch of provider and members-injector wiring, built from the builder's modules.
  private void initialize2(final Builder builder) {
    // The injectors below only bundle providers. Nothing is created until an injector runs on an
    // instance or a provider's get is called.
    this.addPhotoFragmentMembersInjector =
        AddPhotoFragment_MembersInjector.create(providePicassoProvider, provideDataStoreProvider);
    this.addDiagnosesFragmentMembersInjector =
        AddDiagnosesFragment_MembersInjector.create(providePicassoProvider, provideDataStoreProvider);
    this.addSymptomsFragmentMembersInjector =
        AddSymptomsFragment_MembersInjector.create(provideThemeManagerProvider, provideDataStoreProvider);
    this.feverGuidanceContentManagerMembersInjector =
        FeverGuidanceContentManager_MembersInjector.create(
            provideGsonProvider, provideSharedPreferencesProvider);
    // DoubleCheck.provider memoizes the first result, so the whole component shares one
    // serialization API. It must be assigned before the serialization manager and the new BLE
    // device activity injectors below, which both take it.
    this.provideSerializationApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSerializationApiFactory.create(
                builder.apiModule, provideGarbevoRestAdapterProvider));
    this.serializationManagerMembersInjector =
        SerializationManager_MembersInjector.create(
            provideSerializationApiProvider,
            sponsorDataApiProvider,
            provideSharedPreferencesProvider,
            provideGsonProvider);
    // This is memoized because many adapters, views and activities below share it. Moving this
    // line under any of them would hand them a null provider.
    this.provideProfileIconRepositoryProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideProfileIconRepositoryFactory.create(
                builder.garbevoModule, provideContextProvider, provideThemeManagerProvider));
    this.profilesAdapterMembersInjector =
        ProfilesAdapter_MembersInjector.create(
            provideProfileIconRepositoryProvider,
            providePicassoProvider,
            provideThemeManagerProvider,
            provideDataStoreProvider);
    this.addEditProfileAdapterMembersInjector =
        AddEditProfileAdapter_MembersInjector.create(
            provideProfileIconRepositoryProvider, providePicassoProvider, provideThemeManagerProvider);
    this.selectProfileAdapterMembersInjector =
        SelectProfileAdapter_MembersInjector.create(
            provideProfileIconRepositoryProvider, providePicassoProvider, provideThemeManagerProvider);
    // This one is not wrapped in DoubleCheck, so each get goes back to the module method. Any
    // single-instance guarantee has to come from the module or from the shared data store passed
    // to it.
    this.provideProfileDataStoreProvider =
        DataStoreModule_ProvideProfileDataStoreFactory.create(
            builder.dataStoreModule, provideDataStoreProvider);
    // The first six providers are the same set passed to every activity injector here, in the same
    // order; the extra ones follow. Argument position, not name, decides which member each
    // provider fills, so the order must match the injector's create signature.
    this.addEditProfileActivityMembersInjector =
        AddEditProfileActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            provideProfileIconRepositoryProvider,
            provideThemeManagerProvider,
            provideMedicationRemindersSchedulerProvider,
            provideMedicationDataStoreProvider,
            provideProfileDataStoreProvider,
            provideGroupsDataStoreProvider);
    this.selectProfileColorActivityMembersInjector =
        SelectProfileColorActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            provideProfileIconRepositoryProvider,
            providePicassoProvider,
            provideThemeManagerProvider);
    // The audio policy provider comes from outside this method and is also passed to the audio
    // player and the readout fragment below.
    this.nightModeFragmentMembersInjector =
        NightModeFragment_MembersInjector.create(provideAudioPolicyProvider);
    // The audio player is memoized and must come before the theme manager, fever triage context
    // and wizard activity lines, which take it.
    this.provideAudioPlayerProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideAudioPlayerFactory.create(
                builder.garbevoModule, provideContextProvider, provideAudioPolicyProvider));
    // The theme manager's own members come from the audio player created just above, while the
    // theme manager provider itself is assigned outside this method.
    this.themeManagerMembersInjector =
        ThemeManager_MembersInjector.create(provideSharedPreferencesProvider, provideAudioPlayerProvider);
    this.emailCaptureActivityMembersInjector =
        EmailCaptureActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            provideSupportSDKProvider);
    this.temperatureGraphFragmentMembersInjector =
        TemperatureGraphFragment_MembersInjector.create(providePicassoProvider, provideDataStoreProvider);
    this.selectProfileFragmentMembersInjector =
        SelectProfileFragment_MembersInjector.create(
            provideDataStoreProvider, provideMedicationDataStoreProvider);
    this.shareDataActivityMembersInjector =
        ShareDataActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider);
    this.selectProfileRecyclerAdapterMembersInjector =
        SelectProfileRecyclerAdapter_MembersInjector.create(
            provideProfileIconRepositoryProvider, providePicassoProvider);
    this.calibrationActivityMembersInjector =
        CalibrationActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider);
    // Injector for the nested MasterEvent.Builder type; the field name builderMembersInjector
    // refers to that type, not to the component's own Builder argument.
    this.builderMembersInjector =
        MasterEvent_Builder_MembersInjector.create(
            provideContextProvider, provideLocationKeeperProvider, provideMasterEventsDataStoreProvider);
    this.bleDeviceConnectionHelpFragmentMembersInjector =
        BleDeviceConnectionHelpFragment_MembersInjector.create(provideSupportSDKProvider);
    this.photoActivityMembersInjector = PhotoActivity_MembersInjector.create(providePicassoProvider);
    this.drawerManagerMembersInjector =
        DrawerManager_MembersInjector.create(
            provideProfileIconRepositoryProvider,
            providePicassoProvider,
            provideContextProvider,
            provideAppPermissionCheckerProvider,
            provideDataStoreProvider,
            provideGroupsDataStoreProvider);
    this.newBleDeviceFoundActivityMembersInjector =
        NewBleDeviceFoundActivity_MembersInjector.create(
            provideThemeManagerProvider, provideSerializationApiProvider);
    this.readoutActivityMembersInjector =
        ReadoutActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider);
    this.profileSelectorViewMembersInjector =
        ProfileSelectorView_MembersInjector.create(
            provideProfileIconRepositoryProvider, providePicassoProvider);
    this.wiredBubblesFragmentMembersInjector =
        WiredBubblesFragment_MembersInjector.create(
            provideLocationKeeperProvider,
            provideSharedPreferencesProvider,
            provideDataStoreProvider,
            provideWiredReadingsDataStoreProvider);
    this.bubblesActivityMembersInjector =
        BubblesActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            provideSupportSDKProvider);
    this.readoutFragmentMembersInjector =
        ReadoutFragment_MembersInjector.create(
            provideAudioPolicyProvider,
            provideThemeManagerProvider,
            provideProfileIconRepositoryProvider,
            providePicassoProvider,
            provideDataStoreProvider);
    this.readoutMvpPresenterImplMembersInjector =
        ReadoutMvpPresenterImpl_MembersInjector.create(
            provideThemeManagerProvider,
            provideProfileIconRepositoryProvider,
            provideSharedPreferencesProvider,
            provideAppRaterProvider,
            provideDataStoreProvider);
    this.readoutVariantsFragmentMembersInjector =
        ReadoutVariantsFragment_MembersInjector.create(
            provideThemeManagerProvider, provideDataStoreProvider);
    this.unassignedBatchFragmentMembersInjector =
        UnassignedBatchFragment_MembersInjector.create(
            provideDataStoreProvider, providePicassoProvider, provideProfileIconRepositoryProvider);
    this.appUpdateAvailableActivityMembersInjector =
        AppUpdateAvailableActivity_MembersInjector.create(provideUpdateManagerProvider);
    this.addSymptomIllnessActivityMembersInjector =
        AddSymptomIllnessActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            providePicassoProvider);
    // A per-call factory, like the profile data store above. It must be set before the reminders
    // view model injector that reads it.
    this.provideReminderDataStoreProvider =
        DataStoreModule_ProvideReminderDataStoreFactory.create(
            builder.dataStoreModule, provideDataStoreProvider);
    // The scheduler chain runs in a fixed order: members injector, then implementation factory,
    // then module binding. Each step needs the one above it to be non-null when it is created.
    this.reminderSchedulerImplMembersInjector =
        ReminderSchedulerImpl_MembersInjector.create(provideAlarmManagerProvider, provideContextProvider);
    // Each get builds a new scheduler and then injects it; this provider is not memoized.
    this.reminderSchedulerImplProvider =
        ReminderSchedulerImpl_Factory.create(reminderSchedulerImplMembersInjector);
    // Unscoped, so every consumer of the reminder scheduler binding can get its own instance.
    this.provideReminderSchedulerProvider =
        RemindersModule_ProvideReminderSchedulerFactory.create(
            builder.remindersModule, reminderSchedulerImplProvider);
    // The reminder data store and reminder scheduler providers it takes are both assigned just
    // above; moving this line up would pass nulls.
    this.remindersViewModelImplMembersInjector =
        RemindersViewModelImpl_MembersInjector.create(
            provideContextProvider,
            provideDataStoreProvider,
            provideReminderDataStoreProvider,
            provideReminderSchedulerProvider);
    this.remindersViewModelImplProvider =
        RemindersViewModelImpl_Factory.create(remindersViewModelImplMembersInjector);
    // This field is the module's fever triage view model binding, but it is built from the
    // reminders view model implementation. Both the profile deep-link manager and the fever triage
    // wizard activity read it, so it must stay above them.
    this.provideFeverTriageViewModelProvider =
        RemindersModule_ProvideFeverTriageViewModelFactory.create(
            builder.remindersModule, remindersViewModelImplProvider);
    // Must follow the reminders view model binding above, because the deep-link manager receives
    // that provider.
    this.profileDeeplinkActionManagerMembersInjector =
        ProfileDeeplinkActionManager_MembersInjector.create(
            provideDataStoreProvider, provideFeverTriageViewModelProvider);
    // The illness detail manager provider is assigned outside this method, so it must be set
    // before this method runs.
    this.illnessGuidanceFragmentMembersInjector =
        IllnessGuidanceFragment_MembersInjector.create(
            illnessDetailManagerProvider, provideDataStoreProvider);
    // Unscoped: each get asks the module for a text linker again.
    this.provideTextlinkerProvider = GarbevoModule_ProvideTextlinkerFactory.create(builder.garbevoModule);
    this.deviceIncompatibleDialogMembersInjector =
        DeviceIncompatibleDialog_MembersInjector.create(
            provideTextlinkerProvider, provideSupportSDKProvider);
    this.addTemperatureFragmentMembersInjector =
        AddTemperatureFragment_MembersInjector.create(provideAppRaterProvider, provideDataStoreProvider);
    // Memoized because it is built from the theme manager and Picasso providers and is shared by
    // the readout fragment below.
    this.provideViewCustomizerProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideViewCustomizerFactory.create(
                builder.garbevoModule, provideThemeManagerProvider, providePicassoProvider));
    this.feverTriageReadoutFragmentMembersInjector =
        FeverTriageReadoutFragment_MembersInjector.create(
            provideThemeManagerProvider, provideViewCustomizerProvider, provideDataStoreProvider);
    // Memoized once per component and shared by the fever reminder receiver and the medication
    // reminders receiver.
    this.provideNotificationManagerProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideNotificationManagerFactory.create(
                builder.garbevoModule, provideContextProvider));
    this.reminderReceiverMembersInjector =
        ReminderReceiver_MembersInjector.create(
            provideDataStoreProvider, provideNotificationManagerProvider);
    // This is the injector for the readout model ItemViewHolder; the fever_triage one is assigned
    // further down as itemViewHolderMembersInjector2.
    this.itemViewHolderMembersInjector =
        ItemViewHolder_MembersInjector.create(
            providePicassoProvider, provideProfileIconRepositoryProvider, provideContextProvider);
    // Unscoped: each get builds a new context with a fresh message parser, while the shared Gson,
    // data store and audio player providers are reused.
    this.feverTriageContextProvider =
        FeverTriageContext_Factory.create(
            provideContextProvider,
            ConversationMessageParser_Factory.create(),
            provideGsonProvider,
            provideDataStoreProvider,
            provideAudioPlayerProvider);
    // The care API stack is built in this order: endpoint, raw HTTP client, retrofit client, rest
    // adapter, then APIs. Each memoized step has to be assigned before the step that consumes it.
    this.provideGarbevoCareEndpointProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGarbevoCareEndpointFactory.create(builder.releaseApiModule));
    // The raw client comes from the data module and is then wrapped by the API module on the next
    // line. Both are kept, as provideCareHttpClientProvider and provideCareHttpClientProvider2.
    this.provideCareHttpClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideCareHttpClientFactory.create(builder.dataModule, provideContextProvider));
    this.provideCareHttpClientProvider2 =
        DoubleCheck.provider(
            ApiModule_ProvideCareHttpClientFactory.create(
                builder.apiModule, provideCareHttpClientProvider));
    // The converter and cache-control interceptor providers are assigned outside this method and
    // are shared with the accounts and places adapters below.
    this.provideGarbevoCareRestAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGarbevoCareRestAdapterFactory.create(
                builder.releaseApiModule,
                provideGarbevoCareEndpointProvider,
                provideCareHttpClientProvider2,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));
    // Memoized triage API bound to the care rest adapter. The care center API further down uses
    // the same adapter instance.
    this.provideTriageApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTriageApiFactory.create(
                builder.apiModule, provideGarbevoCareRestAdapterProvider));
    // UserSettings goes through a members injector, then a factory that is not memoized, so each
    // get yields a newly injected settings object.
    this.userSettingsMembersInjector = UserSettings_MembersInjector.create(provideContextProvider);
    this.userSettingsProvider = UserSettings_Factory.create(userSettingsMembersInjector);
    // Despite being an API provider, this one is built from the groups data store rather than from
    // a rest adapter.
    this.provideTriageFLowApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTriageFLowApiFactory.create(
                builder.apiModule, provideGroupsDataStoreProvider));
    // Eleven providers in positional order. Every one must already be assigned, including the
    // installation id, location keeper and promo area providers from outside this method.
    this.feverTriageViewModelImplMembersInjector =
        FeverTriageViewModelImpl_MembersInjector.create(
            feverTriageContextProvider,
            provideContextProvider,
            provideDataStoreProvider,
            provideTriageApiProvider,
            userSettingsProvider,
            provideGsonProvider,
            provideInstallationIdProvider,
            provideLocationKeeperProvider,
            providePromoAreaApiProvider,
            provideTriageFLowApiProvider,
            provideThemeManagerProvider);
    // Not memoized on its own; single-instance behaviour comes from the DoubleCheck wrapper on the
    // module binding below.
    this.feverTriageViewModelImplProvider =
        FeverTriageViewModelImpl_Factory.create(feverTriageViewModelImplMembersInjector);
    // Memoized view model binding. The wizard fragment and wizard activity below get the same
    // instance, so they share state through it.
    this.provideViewModel$garbevoApp_releaseProvider =
        DoubleCheck.provider(
            FeverTriageModule_ProvideViewModel$garbevoApp_releaseFactory.create(
                builder.feverTriageModule, feverTriageViewModelImplProvider));
    this.feverTriageWizardFragmentMembersInjector =
        FeverTriageWizardFragment_MembersInjector.create(provideViewModel$garbevoApp_releaseProvider);
    // Unscoped resolver used only by the fever_triage item view holder injector.
    this.imageDensityResolverProvider = ImageDensityResolver_Factory.create(provideContextProvider);
    this.itemViewHolderMembersInjector2 =
        com.garbevo.features.illness_history.fever_triage.model.ItemViewHolder_MembersInjector.create(
            providePicassoProvider, imageDensityResolverProvider);
    // This takes both view model bindings: the reminders-backed one assigned above and the
    // memoized fever triage one.
    this.feverTriageWizardActivityMembersInjector =
        FeverTriageWizardActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            provideFeverTriageViewModelProvider,
            provideViewModel$garbevoApp_releaseProvider,
            provideAudioPlayerProvider);
    // Memoized location stream shared by the group search and care center view model factories.
    this.provideLocationLiveProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideLocationLiveFactory.create(
                builder.garbevoModule, provideLocationKeeperProvider));
    // Places API on the main Garbevo rest adapter, which is separate from the Google Places API
    // built from its own adapter further down.
    this.providePlacesApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePlacesApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));
    // Unscoped interactor built on the groups API provider assigned outside this method.
    this.provideSearchInteractorProvider =
        ApiModule_ProvideSearchInteractorFactory.create(builder.apiModule, provideGarbevoGroupsApiProvider);
    // The view model factory itself is unscoped, so the fragment and activity injectors below may
    // each get their own factory.
    this.groupSearchViewModelFactoryProvider =
        GroupSearchViewModelFactory_Factory.create(
            provideGroupsDataStoreProvider,
            provideLocationLiveProvider,
            providePlacesApiProvider,
            provideSearchInteractorProvider,
            provideGarbevoGroupsApiProvider);
    this.groupSearchFragmentMembersInjector =
        GroupSearchFragment_MembersInjector.create(groupSearchViewModelFactoryProvider);
    this.groupSearchActivityMembersInjector =
        GroupSearchActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            groupSearchViewModelFactoryProvider);
    // The accounts stack mirrors the care stack: endpoint, raw HTTP client, retrofit client, rest
    // adapter, then the auth API. It must be fully built before the login and forgot-password
    // injectors.
    this.provideAccountsEndpointProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideAccountsEndpointFactory.create(builder.releaseApiModule));
    this.provideAccountHttpClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideAccountHttpClientFactory.create(builder.dataModule, provideContextProvider));
    // Wraps the account OkHttpClient into a retrofit Client. Only the wrapped one goes to the rest
    // adapter.
    this.provideAccountsClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAccountsClientFactory.create(
                builder.apiModule, provideAccountHttpClientProvider));
    this.provideGarbevoAccountsRestAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGarbevoAccountsRestAdapterFactory.create(
                builder.releaseApiModule,
                provideAccountsEndpointProvider,
                provideAccountsClientProvider,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));
    // Memoized, so the login and forgot-password fragments share one auth API.
    this.provideAuthApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAuthApiFactory.create(
                builder.apiModule, provideGarbevoAccountsRestAdapterProvider));
    // Besides the auth API built here, this reads the accounts API, request authorizer and support
    // SDK providers, which are assigned outside this method.
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(
            provideAuthApiProvider,
            provideGarbevoAccountsApiProvider,
            provideRequestAuthorizerProvider,
            provideSupportSDKProvider,
            provideDataStoreProvider,
            provideInstallationIdProvider);
    this.forgotPasswordFragmentMembersInjector =
        ForgotPasswordFragment_MembersInjector.create(provideAuthApiProvider);
    // This reuses the memoized care rest adapter assigned above, so it must stay below that line.
    this.provideCareCenterApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCareCenterApiFactory.create(
                builder.apiModule, provideGarbevoCareRestAdapterProvider));
    // Unscoped interactor; each get wraps the shared care center API again.
    this.provideCareCenterInteractorProvider =
        ApiModule_ProvideCareCenterInteractorFactory.create(
            builder.apiModule, provideCareCenterApiProvider);
    // The Google Places stack is a third endpoint, client and adapter chain built in the same
    // order as the care and accounts chains.
    this.provideGooglePlacesEndpointProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGooglePlacesEndpointFactory.create(builder.releaseApiModule));
    this.provideGooglePlacesClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideGooglePlacesClientFactory.create(builder.dataModule, provideContextProvider));
    this.provideGooglePlacesClientProvider2 =
        DoubleCheck.provider(
            ApiModule_ProvideGooglePlacesClientFactory.create(
                builder.apiModule, provideGooglePlacesClientProvider));
    this.provideGooglePlacesAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGooglePlacesAdapterFactory.create(
                builder.releaseApiModule,
                provideGooglePlacesEndpointProvider,
                provideGooglePlacesClientProvider2,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));
    this.provideGooglePlacesApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGooglePlacesApiFactory.create(
                builder.apiModule, provideGooglePlacesAdapterProvider));
    // Combines both place sources: the Garbevo places API and the Google Places API. Both must be
    // assigned above this line.
    this.careCenterViewModelFactoryProvider =
        CareCenterViewModelFactory_Factory.create(
            provideCareCenterInteractorProvider,
            provideLocationLiveProvider,
            providePlacesApiProvider,
            provideGooglePlacesApiProvider);
    this.careCenterActivityMembersInjector =
        CareCenterActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            careCenterViewModelFactoryProvider);
    this.careCenterFragmentMembersInjector =
        CareCenterFragment_MembersInjector.create(careCenterViewModelFactoryProvider);
    // The permission checker provider is assigned outside this method and is shared by the drawer,
    // permissions, BLE settings and partnerships injectors.
    this.permissionsViewModelFactoryProvider =
        PermissionsViewModelFactory_Factory.create(provideAppPermissionCheckerProvider);
    this.permissionsFragmentMembersInjector =
        PermissionsFragment_MembersInjector.create(
            provideAppPermissionCheckerProvider, permissionsViewModelFactoryProvider);
    // The calibration params data store provider comes from outside this method.
    this.bleDeviceSettingsFragmentMembersInjector =
        BleDeviceSettingsFragment_MembersInjector.create(
            provideAppPermissionCheckerProvider, provideCalibrationParamsDataStoreProvider);
    // Receives the memoized notification manager created earlier in this method, so it must stay
    // below that line.
    this.medicationRemindersReceiverMembersInjector =
        MedicationRemindersReceiver_MembersInjector.create(
            provideDataStoreProvider,
            provideMedicationDataStoreProvider,
            provideNotificationManagerProvider,
            provideMedicationRemindersSchedulerProvider);
    this.partnershipsFragmentMembersInjector =
        PartnershipsFragment_MembersInjector.create(provideAppPermissionCheckerProvider);
    this.partnershipsActivityMembersInjector =
        PartnershipsActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider,
            provideSupportSDKProvider);
    // Last assignment; it takes only the context provider, so its place in the order does not
    // matter.
    this.partnersViewModelImplMembersInjector =
        PartnersViewModelImpl_MembersInjector.create(provideContextProvider);
  }
}
