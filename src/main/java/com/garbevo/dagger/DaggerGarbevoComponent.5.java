package com.garbevo.dagger;
import android.content.Context;
import android.content.SharedPreferences;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.GroupsDeeplinkActionManager;
import com.garbevo.activities.main.GroupsDeeplinkActionManager_MembersInjector;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.CalibrationParamsDataStore;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.WiredReadingsDataStore;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.features.ble.BleDeviceConnectionHelpFragment;
import com.garbevo.features.ble.NewBleDeviceFoundActivity;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.email_capture.EmailCaptureActivity;
import com.garbevo.features.fever_guidance.FeverGuidanceContentManager;
import com.garbevo.features.fever_guidance.GuidanceWebFragment;
import com.garbevo.features.fever_guidance.GuidanceWebFragment_MembersInjector;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.illness_history.PhotoPicker;
import com.garbevo.features.illness_history.PhotoPicker_MembersInjector;
import com.garbevo.features.illness_history.cached_readings.CachedReadingActivity;
import com.garbevo.features.illness_history.cached_readings.CachedReadingActivity_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.FeverTriageSurveyFragment;
import com.garbevo.features.illness_history.fever_triage.FeverTriageSurveyFragment_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel;
import com.garbevo.features.illness_history.height_weight_graph.HeightWeightGraphFragment;
import com.garbevo.features.illness_history.height_weight_graph.HeightWeightGraphFragment_MembersInjector;
import com.garbevo.features.illness_history.new_event.AddDiagnosesFragment;
import com.garbevo.features.illness_history.new_event.AddNoteFragment;
import com.garbevo.features.illness_history.new_event.AddNoteFragment_MembersInjector;
import com.garbevo.features.illness_history.new_event.AddPhotoFragment;
import com.garbevo.features.illness_history.new_event.AddSymptomsFragment;
import com.garbevo.features.illness_history.temperature_graph.TemperatureGraphFragment;
import com.garbevo.features.partnerships.aetna.members.AddMembersFragment;
import com.garbevo.features.partnerships.aetna.members.AddMembersFragment_MembersInjector;
import com.garbevo.features.partnerships.aetna.members.AddMembersModule_ProvideAddMembersViewModelFactory;
import com.garbevo.features.partnerships.aetna.members.AddMembersModule_ProvideBirthdayFormatFactory;
import com.garbevo.features.partnerships.aetna.members.AddMembersModule_ProvideDialogProviderFactory;
import com.garbevo.features.partnerships.aetna.members.AddMembersViewModel;
import com.garbevo.features.partnerships.aetna.members.AddMembersViewModelImpl;
import com.garbevo.features.partnerships.aetna.members.AddMembersViewModelImpl_Factory;
import com.garbevo.features.partnerships.aetna.members.AddMembersViewModelImpl_MembersInjector;
import com.garbevo.features.partnerships.fab.PartnersFragment;
import com.garbevo.features.partnerships.fab.PartnersFragment_MembersInjector;
import com.garbevo.features.partnerships.fab.PartnersModule_ProvidePartnersServicesViewModelFactory;
import com.garbevo.features.partnerships.fab.PartnersViewModel;
import com.garbevo.features.partnerships.fab.PartnersViewModelImpl;
import com.garbevo.features.partnerships.fab.PartnersViewModelImpl_Factory;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.readout.ProfileSelectorView;
import com.garbevo.features.readout.ReadoutFragment;
import com.garbevo.features.readout.ReadoutMvpPresenterImpl;
import com.garbevo.features.readout.model.ItemViewHolder;
import com.garbevo.features.readout.model.ItemViewHolder_MembersInjector;
import com.garbevo.features.serialization.SerializationManager;
import com.garbevo.features.settings.NightModeFragment;
import com.garbevo.features.settings.SettingsFragment;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.features.share_data.ShareDataActivity;
import com.garbevo.features.thermometer.ear.BleApplicationCallback;
import com.garbevo.features.thermometer.ear.SetupBleActivity;
import com.garbevo.features.thermometer.stick.calibration.CalibrationActivity;
import com.garbevo.features.thermometer.stick.calibration.CalibrationFragment6;
import com.garbevo.features.thermometer.stick.calibration.CalibrationFragment6_MembersInjector;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.CalibrationOrderAdapterFragment;
import com.garbevo.features.thermometer.stick.reading.WiredBubblesFragment;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity;
import com.garbevo.features.thermometer.temp_taking.ReadoutActivity;
import com.garbevo.features.unassigned.BatchDetailsFragment;
import com.garbevo.features.unassigned.BatchDetailsFragment_MembersInjector;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.user_profiles.AddEditProfileAdapter;
import com.garbevo.features.user_profiles.ProfilesAdapter;
import com.garbevo.features.user_profiles.select_profile.SelectProfileAdapter;
import com.garbevo.features.user_profiles.select_profile.SelectProfileFragment;
import com.garbevo.features.user_profiles.select_profile.SelectProfileRecyclerAdapter;
import com.garbevo.features.user_profiles.select_profile_color.SelectProfileColorActivity;
import com.garbevo.server_api.partnerships.aetna.AetnaApi;
import com.garbevo.services.GarbevoService;
import com.garbevo.utils.LocationKeeper;
import com.garbevo.utils.PhotoActivity;
import com.garbevo.widget.DialogProvider;
import com.garbevo.widget.DialogProviderImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import java.text.DateFormat;

import javax.inject.Provider;
import retrofit.RestAdapter;

public final class DaggerGarbevoComponent implements GarbevoComponent {
  private Provider<Context> provideContextProvider;

  private Provider<GarbevoApplication> provideGarbevoApplicationProvider;

  private Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<UpdateManager> provideUpdateManagerProvider;

  private Provider<AppRater> provideAppRaterProvider;

  private Provider<AppPermissionChecker> provideAppPermissionCheckerProvider;

  private Provider<LocationKeeper> provideLocationKeeperProvider;

  private Provider<AuthorizationStateMonitor> provideAuthorizationMonitorProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<WiredReadingsDataStore> provideWiredReadingsDataStoreProvider;

  private Provider<CalibrationParamsDataStore> provideCalibrationParamsDataStoreProvider;

  private Provider<GroupsDataStore> provideGroupsDataStoreProvider;

  private MembersInjector<AddEditProfileActivity> addEditProfileActivityMembersInjector;

  private MembersInjector<SelectProfileColorActivity> selectProfileColorActivityMembersInjector;

  private MembersInjector<EmailCaptureActivity> emailCaptureActivityMembersInjector;

  private MembersInjector<BleApplicationCallback> bleApplicationCallbackMembersInjector;

  private MembersInjector<BatchDetailsFragment> batchDetailsFragmentMembersInjector;

  private MembersInjector<NightModeFragment> nightModeFragmentMembersInjector;

  private MembersInjector<PartnersViewModelImpl> partnersViewModelImplMembersInjector;

  private Provider<PartnersViewModelImpl> partnersViewModelImplProvider;

  private Provider<PartnersViewModel> providePartnersServicesViewModelProvider;

  private MembersInjector<PartnersFragment> partnersFragmentMembersInjector;

  private Provider<DateFormat> provideBirthdayFormatProvider;

  private MembersInjector<AddMembersViewModelImpl> addMembersViewModelImplMembersInjector;

  private Provider<AddMembersViewModelImpl> addMembersViewModelImplProvider;

  private Provider<AddMembersViewModel> provideAddMembersViewModelProvider;

  private MembersInjector<AddMembersFragment> addMembersFragmentMembersInjector;

  private Provider<DialogProvider> provideDialogProvider;

  private MembersInjector<CachedReadingActivity> cachedReadingActivityMembersInjector;

  private Provider<FeverTriageViewModel> provideViewModel$garbevoApp_releaseProvider;

  private MembersInjector<FeverTriageSurveyFragment> feverTriageSurveyFragmentMembersInjector;

  private MembersInjector<GuidanceWebFragment> guidanceWebFragmentMembersInjector;

  private MembersInjector<HeightWeightGraphFragment> heightWeightGraphFragmentMembersInjector;

  private MembersInjector<com.garbevo.features.partnerships.aetna.members.ItemViewHolder> itemViewHolderMembersInjector3;

  private MembersInjector<CalibrationFragment6> calibrationFragment6MembersInjector;

  private MembersInjector<GroupsDeeplinkActionManager> groupsDeeplinkActionManagerMembersInjector;

  private MembersInjector<AddNoteFragment> addNoteFragmentMembersInjector;

  private MembersInjector<PhotoPicker> photoPickerMembersInjector;

  private Provider<RestAdapter> provideGarbevoCareRestAdapterProvider;

  private Provider<AetnaApi> provideAetnaApiProvider;

  private MembersInjector<AddDiagnosesFragment> addDiagnosesFragmentMembersInjector;

  private MembersInjector<AddEditProfileAdapter> addEditProfileAdapterMembersInjector;

  private MembersInjector<AddPhotoFragment> addPhotoFragmentMembersInjector;

  private MembersInjector<AddSymptomsFragment> addSymptomsFragmentMembersInjector;

  private MembersInjector<CalibrationOrderAdapterFragment> calibrationOrderAdapterFragmentMembersInjector;

  private MembersInjector<FeverGuidanceContentManager> feverGuidanceContentManagerMembersInjector;

  private MembersInjector<GarbevoActivity> garbevoActivityMembersInjector;

  private MembersInjector<GarbevoApplication> garbevoApplicationMembersInjector;

  private MembersInjector<GarbevoService> garbevoServiceMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<ProfilesAdapter> profilesAdapterMembersInjector;

  private MembersInjector<SelectProfileAdapter> selectProfileAdapterMembersInjector;

  private MembersInjector<SerializationManager> serializationManagerMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<SetupBleActivity> setupBleActivityMembersInjector;

  private MembersInjector<TemperatureGraphFragment> temperatureGraphFragmentMembersInjector;

  private MembersInjector<ThemeManager> themeManagerMembersInjector;

  /**
   * Each factory below reads the provider and injector fields as they stand at the moment create()
   * is called and keeps those references. Every field used on the right-hand side must therefore
   * already be assigned when its line runs. Moving a line above the assignment of something it
   * reads leaves the created object holding the old, usually null, value.
   */
  private void initialize3(final Builder builder) {

    // The view model factory takes the members injector rather than individual dependencies. Each
    // instance it builds is constructed and then has its injected members filled by that injector.
    // Nothing wraps it in DoubleCheck, so every get() builds a new PartnersViewModelImpl.
    this.partnersViewModelImplProvider =
        PartnersViewModelImpl_Factory.create(partnersViewModelImplMembersInjector);

    // The module method decides which PartnersViewModel the fragment sees. Whether that instance
    // is shared depends only on the module, because this provider is not wrapped in DoubleCheck.
    this.providePartnersServicesViewModelProvider =
        PartnersModule_ProvidePartnersServicesViewModelFactory.create(
            builder.partnersModule, partnersViewModelImplProvider);

    // This must come after the partners view model provider above, because the injector keeps the
    // provider reference it is given here.
    this.partnersFragmentMembersInjector =
        PartnersFragment_MembersInjector.create(providePartnersServicesViewModelProvider);

    // DoubleCheck memoizes the first result, so one DateFormat instance serves this component for
    // its whole lifetime. The same instance is handed to the add-members view model and to the
    // aetna ItemViewHolder below, so they share its pattern and any state set on it.
    this.provideBirthdayFormatProvider =
        DoubleCheck.provider(
            AddMembersModule_ProvideBirthdayFormatFactory.create(
                builder.addMembersModule, provideContextProvider));

    // This depends on the birthday format provider assigned just above and on the data store
    // provider. The data store provider must already be set before initialize3 runs.
    this.addMembersViewModelImplMembersInjector =
        AddMembersViewModelImpl_MembersInjector.create(
            provideBirthdayFormatProvider, provideDataStoreProvider);

    // Like the partners factory, this builds a fresh AddMembersViewModelImpl on each get() and
    // then runs the members injector on it.
    this.addMembersViewModelImplProvider =
        AddMembersViewModelImpl_Factory.create(addMembersViewModelImplMembersInjector);

    // This is not wrapped in DoubleCheck, so whether AddMembersFragment instances share a view
    // model is up to the module method.
    this.provideAddMembersViewModelProvider =
        AddMembersModule_ProvideAddMembersViewModelFactory.create(
            builder.addMembersModule, addMembersViewModelImplProvider);

    this.addMembersFragmentMembersInjector =
        AddMembersFragment_MembersInjector.create(provideAddMembersViewModelProvider);

    // DialogProviderImpl_Factory.create() takes no dependencies. Wrapping the module result in
    // DoubleCheck makes every consumer of provideDialogProvider receive one instance per
    // component.
    this.provideDialogProvider =
        DoubleCheck.provider(
            AddMembersModule_ProvideDialogProviderFactory.create(
                builder.addMembersModule, DialogProviderImpl_Factory.create()));

    // The fully qualified name is needed because the readout ItemViewHolder of the same simple
    // name is imported. This injector also depends on provideDialogProvider and
    // provideBirthdayFormatProvider, so it has to stay below both of them.
    this.itemViewHolderMembersInjector3 =
        com.garbevo.features.partnerships.aetna.members.ItemViewHolder_MembersInjector.create(
            provideDialogProvider, provideBirthdayFormatProvider);

    // This reads provideViewModel$garbevoApp_releaseProvider as it is at this point, so that field
    // must be assigned before initialize3 runs.
    this.feverTriageSurveyFragmentMembersInjector =
        FeverTriageSurveyFragment_MembersInjector.create(provideViewModel$garbevoApp_releaseProvider);

    // The argument order has to match the order in which
    // CachedReadingActivity_MembersInjector.create declares its parameters. Several of these
    // providers could be swapped without a type error only if their types matched. They all differ
    // here, so a mismatch fails to compile rather than misinjecting.
    this.cachedReadingActivityMembersInjector =
        CachedReadingActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideUpdateManagerProvider,
            provideAppRaterProvider,
            provideAuthorizationMonitorProvider,
            provideDataStoreProvider,
            activityCallbackManagerProvider);

    this.guidanceWebFragmentMembersInjector =
        GuidanceWebFragment_MembersInjector.create(provideDataStoreProvider);

    this.heightWeightGraphFragmentMembersInjector =
        HeightWeightGraphFragment_MembersInjector.create(provideDataStoreProvider);

    this.batchDetailsFragmentMembersInjector =
        BatchDetailsFragment_MembersInjector.create(provideDataStoreProvider);

    this.calibrationFragment6MembersInjector =
        CalibrationFragment6_MembersInjector.create(provideCalibrationParamsDataStoreProvider);

    this.groupsDeeplinkActionManagerMembersInjector =
        GroupsDeeplinkActionManager_MembersInjector.create(provideGroupsDataStoreProvider);

    this.addNoteFragmentMembersInjector =
        AddNoteFragment_MembersInjector.create(provideDataStoreProvider);

    this.photoPickerMembersInjector =
        PhotoPicker_MembersInjector.create(provideAppPermissionCheckerProvider);

    // The application provider is assigned this late, so only lines from here on can capture it.
    // Any injector or factory created earlier that needs it would have kept a null reference.
    // DoubleCheck makes every get() return the same GarbevoApplication.
    this.provideGarbevoApplicationProvider =
        DoubleCheck.provider(GarbevoModule_ProvideGarbevoApplicationFactory.create(builder.garbevoModule));

    // provideGarbevoCareRestAdapterProvider must already be assigned when this runs. DoubleCheck
    // keeps one AetnaApi per component, so the rest adapter is consulted only on the first get().
    this.provideAetnaApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAetnaApiFactory.create(
                builder.apiModule, provideGarbevoCareRestAdapterProvider));
  }

  /**
   * This returns whatever the location keeper provider yields. The instance is shared between
   * calls only if that provider was wrapped in DoubleCheck where it was assigned.
   */
  @Override
  public LocationKeeper locationKeeper() {
    return provideLocationKeeperProvider.get();
  }

  /**
   * This goes through the same provider that the members injectors use for DataStore. A scoped
   * provider therefore gives callers of this method the same instance those injected classes
   * receive.
   */
  @Override
  public DataStore dataStore() {
    return provideDataStoreProvider.get();
  }

  @Override
  public WiredReadingsDataStore wiredReadingsDataStore() {
    return provideWiredReadingsDataStoreProvider.get();
  }

  /**
   * injectMembers fills only the members declared on the injector's type and its supertypes.
   * Passing a subclass instance here does not inject fields that are declared only on the
   * subclass.
   */
  @Override
  public void inject(GarbevoApplication app) {
    garbevoApplicationMembersInjector.injectMembers(app);
  }

  /**
   * A MainActivity or other subclass passed here receives only the GarbevoActivity-level members.
   * Members declared on the subclass are injected only through its own inject overload.
   */
  @Override
  public void inject(GarbevoActivity activity) {
    garbevoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GarbevoService service) {
    garbevoServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  /**
   * This injects the MainActivity-level members. Since a members injector for a subclass also
   * covers inherited members, calling both this method and inject(GarbevoActivity) on one object
   * injects the shared fields twice.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(SetupBleActivity setupBleActivity) {
    setupBleActivityMembersInjector.injectMembers(setupBleActivity);
  }

  @Override
  public void inject(BleApplicationCallback bleApplicationCallback) {
    bleApplicationCallbackMembersInjector.injectMembers(bleApplicationCallback);
  }

  @Override
  public void inject(CalibrationOrderAdapterFragment calibrationOrderAdapterFragment) {
    calibrationOrderAdapterFragmentMembersInjector.injectMembers(calibrationOrderAdapterFragment);
  }

  @Override
  public void inject(AddPhotoFragment addPhotoFragment) {
    addPhotoFragmentMembersInjector.injectMembers(addPhotoFragment);
  }

  @Override
  public void inject(AddDiagnosesFragment addDiagnosesFragment) {
    addDiagnosesFragmentMembersInjector.injectMembers(addDiagnosesFragment);
  }

  @Override
  public void inject(AddSymptomsFragment addSymptomsFragment) {
    addSymptomsFragmentMembersInjector.injectMembers(addSymptomsFragment);
  }

  @Override
  public void inject(FeverGuidanceContentManager feverGuidanceContentManager) {
    feverGuidanceContentManagerMembersInjector.injectMembers(feverGuidanceContentManager);
  }

  @Override
  public void inject(SerializationManager serializationManager) {
    serializationManagerMembersInjector.injectMembers(serializationManager);
  }

  @Override
  public void inject(ProfilesAdapter profilesAdapter) {
    profilesAdapterMembersInjector.injectMembers(profilesAdapter);
  }

  @Override
  public void inject(AddEditProfileAdapter addEditProfileAdapter) {
    addEditProfileAdapterMembersInjector.injectMembers(addEditProfileAdapter);
  }

  @Override
  public void inject(SelectProfileAdapter selectProfileAdapter) {
    selectProfileAdapterMembersInjector.injectMembers(selectProfileAdapter);
  }

  @Override
  public void inject(AddEditProfileActivity addEditProfileActivity) {
    addEditProfileActivityMembersInjector.injectMembers(addEditProfileActivity);
  }

  @Override
  public void inject(SelectProfileColorActivity selectProfileColorActivity) {
    selectProfileColorActivityMembersInjector.injectMembers(selectProfileColorActivity);
  }

  /**
   * The no-op injector leaves every field of the fragment untouched. This method is only safe
   * while SetupThermFragment, counting its supertypes, declares no members that need injection.
   */
  @Override
  public void inject(SetupThermFragment setupThermFragment) {
    MembersInjectors.<SetupThermFragment>noOp().injectMembers(setupThermFragment);
  }

  @Override
  public void inject(NightModeFragment nightModeFragment) {
    nightModeFragmentMembersInjector.injectMembers(nightModeFragment);
  }

  @Override
  public void inject(ThemeManager themeManager) {
    themeManagerMembersInjector.injectMembers(themeManager);
  }

  @Override
  public void inject(EmailCaptureActivity emailCaptureActivity) {
    emailCaptureActivityMembersInjector.injectMembers(emailCaptureActivity);
  }

  @Override
  public void inject(TemperatureGraphFragment temperatureGraphFragment) {
    temperatureGraphFragmentMembersInjector.injectMembers(temperatureGraphFragment);
  }

  /**
   * This injector field and the ones used below it are declared and assigned elsewhere in this
   * class. Calling any of these methods before the component is fully initialized would
   * dereference an unassigned field.
   */
  @Override
  public void inject(SelectProfileFragment selectProfileFragment) {
    selectProfileFragmentMembersInjector.injectMembers(selectProfileFragment);
  }

  @Override
  public void inject(ShareDataActivity shareDataActivity) {
    shareDataActivityMembersInjector.injectMembers(shareDataActivity);
  }

  @Override
  public void inject(SelectProfileRecyclerAdapter selectProfileRecyclerAdapter) {
    selectProfileRecyclerAdapterMembersInjector.injectMembers(selectProfileRecyclerAdapter);
  }

  @Override
  public void inject(CalibrationActivity activity) {
    calibrationActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MasterEvent.Builder is the nested builder type, not this component's Builder. The field name
   * builderMembersInjector refers to that nested type.
   */
  @Override
  public void inject(MasterEvent.Builder builder) {
    builderMembersInjector.injectMembers(builder);
  }

  @Override
  public void inject(BleDeviceConnectionHelpFragment bleDeviceConnectionHelpFragment) {
    bleDeviceConnectionHelpFragmentMembersInjector.injectMembers(bleDeviceConnectionHelpFragment);
  }

  @Override
  public void inject(PhotoActivity photoActivity) {
    photoActivityMembersInjector.injectMembers(photoActivity);
  }

  /**
   * The parameter is named object, but the method only accepts a DrawerManager. Overload
   * resolution picks this method by that static type.
   */
  @Override
  public void inject(DrawerManager object) {
    drawerManagerMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(NewBleDeviceFoundActivity newBleDeviceFoundActivity) {
    newBleDeviceFoundActivityMembersInjector.injectMembers(newBleDeviceFoundActivity);
  }

  @Override
  public void inject(ReadoutActivity readoutActivity) {
    readoutActivityMembersInjector.injectMembers(readoutActivity);
  }

  @Override
  public void inject(ProfileSelectorView profileSelectorView) {
    profileSelectorViewMembersInjector.injectMembers(profileSelectorView);
  }

  @Override
  public void inject(WiredBubblesFragment wiredBubblesFragment) {
    wiredBubblesFragmentMembersInjector.injectMembers(wiredBubblesFragment);
  }

  @Override
  public void inject(BubblesActivity bubblesActivity) {
    bubblesActivityMembersInjector.injectMembers(bubblesActivity);
  }

  @Override
  public void inject(ReadoutFragment readoutFragment) {
    readoutFragmentMembersInjector.injectMembers(readoutFragment);
  }

  /**
   * The presenter is injected like the views above. Its members are filled only when this method
   * is called explicitly on an instance, not automatically at construction.
   */
  @Override
  public void inject(ReadoutMvpPresenterImpl readoutMvpPresenterImpl) {
    readoutMvpPresenterImplMembersInjector.injectMembers(readoutMvpPresenterImpl);
  }
}
