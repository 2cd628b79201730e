package com.garbevo.dagger;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garbevo.activities.main.GroupsDeeplinkActionManager;
import com.garbevo.activities.main.ProfileDeeplinkActionManager;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.data.DataStore;
import com.garbevo.features.ble.BleDeviceSettingsFragment;
import com.garbevo.features.fever_guidance.GuidanceWebFragment;
import com.garbevo.features.forced_upgrade.AppUpdateAvailableActivity;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.auth.ForgotPasswordFragment;
import com.garbevo.features.group.auth.LoginFragment;
import com.garbevo.features.group.details.model.GroupDetailsGraph;
import com.garbevo.features.group.details.model.GroupDetailsModule;
import com.garbevo.features.group.details.symptom_illness_picker.AddSymptomIllnessActivity;
import com.garbevo.features.group.search.GroupSearchActivity;
import com.garbevo.features.group.search.GroupSearchFragment;
import com.garbevo.features.illness_history.PhotoPicker;
import com.garbevo.features.illness_history.cached_readings.CachedReadingActivity;
import com.garbevo.features.illness_history.edit.IllnessGuidanceFragment;
import com.garbevo.features.illness_history.edit.model.EditEntryGraph;
import com.garbevo.features.illness_history.edit.model.EditEntryModule;
import com.garbevo.features.illness_history.fever_triage.FeverTriageSurveyFragment;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardFragment;
import com.garbevo.features.illness_history.fever_triage.model.ReminderReceiver;
import com.garbevo.features.illness_history.height_weight_graph.HeightWeightGraphFragment;
import com.garbevo.features.illness_history.medication.MedicationRemindersReceiver;
import com.garbevo.features.illness_history.model.IllnessHistoryGraph;
import com.garbevo.features.illness_history.model.IllnessHistoryModule;
import com.garbevo.features.illness_history.new_event.AddNoteFragment;
import com.garbevo.features.illness_history.new_event.AddTemperatureFragment;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationGraph;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule;
import com.garbevo.features.partnerships.PartnershipsActivity;
import com.garbevo.features.partnerships.PartnershipsFragment;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationActivity;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationActivity_MembersInjector;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationFragment;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationFragment_MembersInjector;
import com.garbevo.features.partnerships.aetna.members.AddMembersFragment;
import com.garbevo.features.partnerships.fab.PartnersFragment;
import com.garbevo.features.partnerships.model.AetnaRegistrationDataApi;
import com.garbevo.features.partnerships.model.AetnaRegistrationDataApiImpl;
import com.garbevo.features.partnerships.model.AetnaRegistrationDataApiImpl_Factory;
import com.garbevo.features.partnerships.model.AetnaRegistrationDataApiImpl_MembersInjector;
import com.garbevo.features.partnerships.model.AetnaRegistrationGraph;
import com.garbevo.features.partnerships.model.AetnaRegistrationModule;
import com.garbevo.features.partnerships.model.AetnaRegistrationModule_ProvideAetnaRegistrationViewModelFactory;
import com.garbevo.features.partnerships.model.AetnaRegistrationModule_ProvideRegistrationDataApiFactory;
import com.garbevo.features.partnerships.model.AetnaRegistrationViewModel;
import com.garbevo.features.partnerships.model.AetnaRegistrationViewModelImpl;
import com.garbevo.features.partnerships.model.AetnaRegistrationViewModelImpl_Factory;
import com.garbevo.features.partnerships.model.AetnaRegistrationViewModelImpl_MembersInjector;
import com.garbevo.features.permissions.PermissionsFragment;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.readout.FeverTriageReadoutFragment;
import com.garbevo.features.readout.ReadoutVariantsFragment;
import com.garbevo.features.readout.model.ItemViewHolder;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.features.thermometer.DeviceIncompatibleDialog;
import com.garbevo.features.thermometer.stick.calibration.CalibrationFragment6;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorGraph;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorModule;
import com.garbevo.features.unassigned.BatchDetailsFragment;
import com.garbevo.features.unassigned.UnassignedBatchFragment;
import com.garbevo.features.unassigned.model.UnassignedReadingsGraph;
import com.garbevo.features.unassigned.model.UnassignedReadingsModule;
import com.garbevo.features.urgent_care.CareCenterActivity;
import com.garbevo.features.urgent_care.CareCenterFragment;
import com.garbevo.server_api.partnerships.aetna.AetnaApi;
import com.garbevo.widget.DialogProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import java.util.UUID;

import javax.inject.Provider;

/**
 * Dagger component for the app graph. Each inject method hands its target to a MembersInjector
 * field, so every field must be assigned before the first inject call, or that call throws
 * NullPointerException. The seven plus methods each open a subgraph that shares this component's
 * providers.
 */
public final class DaggerGarbevoComponent implements GarbevoComponent {
  private MembersInjector<ReadoutVariantsFragment> readoutVariantsFragmentMembersInjector;

  private MembersInjector<UnassignedBatchFragment> unassignedBatchFragmentMembersInjector;

  private MembersInjector<AppUpdateAvailableActivity> appUpdateAvailableActivityMembersInjector;

  private MembersInjector<AddSymptomIllnessActivity> addSymptomIllnessActivityMembersInjector;

  private MembersInjector<ProfileDeeplinkActionManager>
      profileDeeplinkActionManagerMembersInjector;

  private MembersInjector<IllnessGuidanceFragment> illnessGuidanceFragmentMembersInjector;

  private MembersInjector<DeviceIncompatibleDialog> deviceIncompatibleDialogMembersInjector;

  private MembersInjector<AddTemperatureFragment> addTemperatureFragmentMembersInjector;

  private MembersInjector<FeverTriageReadoutFragment> feverTriageReadoutFragmentMembersInjector;

  private MembersInjector<ReminderReceiver> reminderReceiverMembersInjector;

  private MembersInjector<ItemViewHolder> itemViewHolderMembersInjector;

  private MembersInjector<FeverTriageWizardFragment> feverTriageWizardFragmentMembersInjector;

  private MembersInjector<com.garbevo.features.illness_history.fever_triage.model.ItemViewHolder>
      itemViewHolderMembersInjector2;

  private MembersInjector<FeverTriageWizardActivity> feverTriageWizardActivityMembersInjector;

  private MembersInjector<GroupSearchFragment> groupSearchFragmentMembersInjector;

  private MembersInjector<GroupSearchActivity> groupSearchActivityMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<ForgotPasswordFragment> forgotPasswordFragmentMembersInjector;

  private MembersInjector<CareCenterActivity> careCenterActivityMembersInjector;

  private MembersInjector<CareCenterFragment> careCenterFragmentMembersInjector;

  private MembersInjector<PermissionsFragment> permissionsFragmentMembersInjector;

  private MembersInjector<BleDeviceSettingsFragment> bleDeviceSettingsFragmentMembersInjector;

  private MembersInjector<MedicationRemindersReceiver>
      medicationRemindersReceiverMembersInjector;

  private MembersInjector<PartnershipsFragment> partnershipsFragmentMembersInjector;

  private MembersInjector<PartnershipsActivity> partnershipsActivityMembersInjector;

  private MembersInjector<PartnersFragment> partnersFragmentMembersInjector;

  private MembersInjector<AddMembersFragment> addMembersFragmentMembersInjector;

  private MembersInjector<com.garbevo.features.partnerships.aetna.members.ItemViewHolder>
      itemViewHolderMembersInjector3;

  private MembersInjector<FeverTriageSurveyFragment> feverTriageSurveyFragmentMembersInjector;

  private MembersInjector<CachedReadingActivity> cachedReadingActivityMembersInjector;

  private MembersInjector<GuidanceWebFragment> guidanceWebFragmentMembersInjector;

  private MembersInjector<HeightWeightGraphFragment>
      heightWeightGraphFragmentMembersInjector;

  private MembersInjector<BatchDetailsFragment> batchDetailsFragmentMembersInjector;

  private MembersInjector<CalibrationFragment6> calibrationFragment6MembersInjector;

  private MembersInjector<GroupsDeeplinkActionManager>
      groupsDeeplinkActionManagerMembersInjector;

  private MembersInjector<AddNoteFragment> addNoteFragmentMembersInjector;

  private MembersInjector<PhotoPicker> photoPickerMembersInjector;

  /**
   * These app-wide providers are read by inner subgraphs through DaggerGarbevoComponent.this, so the
   * field objects in place when a subgraph initializes are the ones it keeps. Assigning a new
   * provider later does not reach a subgraph that was already built.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AetnaApi> provideAetnaApiProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<DialogProvider> provideDialogProvider;

  private Provider<SupportSDK> provideSupportSDKProvider;

  /**
   * Only the Aetna view model's injector reads the installation id here; the same Provider
   * instance is handed over, so each subgraph gets whatever values it yields.
   */
  private Provider<UUID> provideInstallationIdProvider;

  private Provider<SponsorDataApi> sponsorDataApiProvider;

  private Provider<UpdateManager> provideUpdateManagerProvider;

  private Provider<AppRater> provideAppRaterProvider;

  private Provider<AuthorizationStateMonitor> provideAuthorizationMonitorProvider;

  @Override
  public void inject(ReadoutVariantsFragment fragment) {
    readoutVariantsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UnassignedBatchFragment fragment) {
    unassignedBatchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AppUpdateAvailableActivity activity) {
    appUpdateAvailableActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddSymptomIllnessActivity activity) {
    addSymptomIllnessActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProfileDeeplinkActionManager profileDeeplinkActionManager) {
    profileDeeplinkActionManagerMembersInjector.injectMembers(profileDeeplinkActionManager);
  }

  @Override
  public void inject(IllnessGuidanceFragment fragment) {
    illnessGuidanceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DeviceIncompatibleDialog dialog) {
    deviceIncompatibleDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(AddTemperatureFragment fragment) {
    addTemperatureFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FeverTriageReadoutFragment fragment) {
    feverTriageReadoutFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ReminderReceiver reminderReceiver) {
    reminderReceiverMembersInjector.injectMembers(reminderReceiver);
  }

  /**
   * ItemViewHolder is declared in several packages. Java picks the overload by static type, so the
   * bare name here means the readout.model one, and each other holder has its own numbered
   * injector.
   */
  @Override
  public void inject(ItemViewHolder itemViewHolder) {
    itemViewHolderMembersInjector.injectMembers(itemViewHolder);
  }

  @Override
  public void inject(FeverTriageWizardFragment fragment) {
    feverTriageWizardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.garbevo.features.illness_history.fever_triage.model.ItemViewHolder itemViewHolder) {
    itemViewHolderMembersInjector2.injectMembers(itemViewHolder);
  }

  @Override
  public void inject(FeverTriageWizardActivity activity) {
    feverTriageWizardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GroupSearchFragment fragment) {
    groupSearchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GroupSearchActivity activity) {
    groupSearchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    forgotPasswordFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CareCenterActivity activity) {
    careCenterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CareCenterFragment fragment) {
    careCenterFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PermissionsFragment fragment) {
    permissionsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BleDeviceSettingsFragment fragment) {
    bleDeviceSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MedicationRemindersReceiver medicationRemindersReceiver) {
    medicationRemindersReceiverMembersInjector.injectMembers(medicationRemindersReceiver);
  }

  @Override
  public void inject(PartnershipsFragment fragment) {
    partnershipsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PartnershipsActivity activity) {
    partnershipsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PartnersFragment fragment) {
    partnersFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * This holder gets no injected members, so a no-op injector is fetched on each call instead of
   * keeping a field. If a later change gives the holder injected members, the call still does
   * nothing until this line changes.
   */
  @Override
  public void inject(com.garbevo.features.partnerships.fab.ItemViewHolder itemViewHolder) {
    MembersInjectors.<com.garbevo.features.partnerships.fab.ItemViewHolder>noOp()
            .injectMembers(itemViewHolder);
  }

  @Override
  public void inject(AddMembersFragment fragment) {
    addMembersFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.garbevo.features.partnerships.aetna.members.ItemViewHolder itemViewHolder) {
    itemViewHolderMembersInjector3.injectMembers(itemViewHolder);
  }

  @Override
  public void inject(FeverTriageSurveyFragment fragment) {
    feverTriageSurveyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CachedReadingActivity activity) {
    cachedReadingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GuidanceWebFragment fragment) {
    guidanceWebFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HeightWeightGraphFragment fragment) {
    heightWeightGraphFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BatchDetailsFragment fragment) {
    batchDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CalibrationFragment6 fragment) {
    calibrationFragment6MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GroupsDeeplinkActionManager groupsDeeplinkActionManager) {
    groupsDeeplinkActionManagerMembersInjector.injectMembers(groupsDeeplinkActionManager);
  }

  @Override
  public void inject(AddNoteFragment fragment) {
    addNoteFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PhotoPicker photoPicker) {
    photoPickerMembersInjector.injectMembers(photoPicker);
  }

  /**
   * Each plus call builds a new subgraph object, so any provider cached inside one (such as the
   * Aetna view model) is cached only for that subgraph. Calling plus twice gives two separate
   * caches.
   */
  @Override
  public OnboardingConversationGraph plus(OnboardingConversationModule onboardingConversationModule) {
    return new OnboardingConversationGraphImpl(onboardingConversationModule);
  }

  @Override
  public GroupDetailsGraph plus(GroupDetailsModule groupDetailsModule) {
    return new GroupDetailsGraphImpl(groupDetailsModule);
  }

  @Override
  public IllnessHistoryGraph plus(IllnessHistoryModule illnessHistoryModule) {
    return new IllnessHistoryGraphImpl(illnessHistoryModule);
  }

  @Override
  public UnassignedReadingsGraph plus(UnassignedReadingsModule unassignedReadingsModule) {
    return new UnassignedReadingsGraphImpl(unassignedReadingsModule);
  }

  @Override
  public BleReadoutErrorGraph plus(BleReadoutErrorModule bleReadoutErrorModule) {
    return new BleReadoutErrorGraphImpl(bleReadoutErrorModule);
  }

  @Override
  public EditEntryGraph plus(EditEntryModule editEntryModule) {
    return new EditEntryGraphImpl(editEntryModule);
  }

  /**
   * A fresh AetnaRegistrationGraphImpl is made per call, and the module argument must be non-null
   * or the constructor throws.
   */
  @Override
  public AetnaRegistrationGraph plus(AetnaRegistrationModule aetnaRegistrationModule) {
    return new AetnaRegistrationGraphImpl(aetnaRegistrationModule);
  }

  /**
   * Subgraph that adds the Aetna registration data API and view model on top of the enclosing
   * component's providers. It is an inner (non-static) class because initialize reads the outer
   * providers.
   */
  private final class AetnaRegistrationGraphImpl implements AetnaRegistrationGraph {
    private final AetnaRegistrationModule aetnaRegistrationModule;

    private Provider<AetnaRegistrationViewModel> provideAetnaRegistrationViewModelProvider;

    private Provider<AetnaRegistrationDataApi> provideRegistrationDataApiProvider;

    private MembersInjector<AetnaRegistrationDataApiImpl>
        aetnaRegistrationDataApiImplMembersInjector;

    private Provider<AetnaRegistrationDataApiImpl> aetnaRegistrationDataApiImplProvider;

    private MembersInjector<AetnaRegistrationViewModelImpl>
        aetnaRegistrationViewModelImplMembersInjector;

    private Provider<AetnaRegistrationViewModelImpl> aetnaRegistrationViewModelImplProvider;

    private MembersInjector<AetnaRegistrationActivity>
        aetnaRegistrationActivityMembersInjector;

    private MembersInjector<AetnaRegistrationFragment>
        aetnaRegistrationFragmentMembersInjector;

    /**
     * checkNotNull fails fast on a null module. Without it the error would surface only when a
     * module-backed provider is first used.
     */
    private AetnaRegistrationGraphImpl(AetnaRegistrationModule aetnaRegistrationModuleParam) {
      this.aetnaRegistrationModule = Preconditions.checkNotNull(aetnaRegistrationModuleParam);
      initialize();
    }

    /**
     * Order matters: each assignment reads fields set above it, and a Java field read before
     * assignment is null. A factory given null here would fail only once get() or injectMembers
     * runs, far from this method. The chain runs from data API, to view model, to the activity and
     * fragment injectors.
     */
    private void initialize() {
      // The data API impl gets Context and Gson through member injection, not constructor
      // arguments, so the factory below needs this injector first.
      this.aetnaRegistrationDataApiImplMembersInjector =
          AetnaRegistrationDataApiImpl_MembersInjector.create(DaggerGarbevoComponent.this.provideContextProvider, DaggerGarbevoComponent.this.provideGsonProvider);
      // No caching wrapper here, so each get() may build a new AetnaRegistrationDataApiImpl unless
      // the module method below caches it.
      this.aetnaRegistrationDataApiImplProvider =
          AetnaRegistrationDataApiImpl_Factory.create(aetnaRegistrationDataApiImplMembersInjector);
      // Hands the concrete impl provider to the module so it can return it as the
      // AetnaRegistrationDataApi interface. Consumers depend on this provider, not on the impl
      // one.
      this.provideRegistrationDataApiProvider =
          AetnaRegistrationModule_ProvideRegistrationDataApiFactory.create(
              aetnaRegistrationModule, aetnaRegistrationDataApiImplProvider);
      // The view model takes six providers. Argument order must match the member-injector's create
      // signature: installation id, registration data API, Aetna API, data store, context, Gson.
      // Swapping two with the same type would compile and still be wrong.
      this.aetnaRegistrationViewModelImplMembersInjector =
          AetnaRegistrationViewModelImpl_MembersInjector.create(
              DaggerGarbevoComponent.this.provideInstallationIdProvider,
              provideRegistrationDataApiProvider,
              DaggerGarbevoComponent.this.provideAetnaApiProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.provideContextProvider,
            DaggerGarbevoComponent.this.provideGsonProvider);
      // DoubleCheck makes this provider build the view model once per subgraph and return that
      // same object afterwards, with thread-safe lazy creation. The activity and fragment injected
      // from one subgraph therefore share one view model.
      this.aetnaRegistrationViewModelImplProvider =
          DoubleCheck.provider(
              AetnaRegistrationViewModelImpl_Factory.create(
                  aetnaRegistrationViewModelImplMembersInjector));
      // The interface-typed provider wraps the cached impl provider, so if the module method only
      // returns its argument, every lookup still resolves to the one DoubleCheck instance.
      this.provideAetnaRegistrationViewModelProvider =
          AetnaRegistrationModule_ProvideAetnaRegistrationViewModelFactory.create(
              aetnaRegistrationModule, aetnaRegistrationViewModelImplProvider);
      // The activity gets the outer app-wide providers plus the view model provider from this
      // subgraph, so the activity must be injected through an AetnaRegistrationGraph, not the root
      // component. The position of each argument must match the injector's create parameters.
      this.aetnaRegistrationActivityMembersInjector =
          AetnaRegistrationActivity_MembersInjector.create(
              DaggerGarbevoComponent.this.provideSharedPreferencesProvider,
              DaggerGarbevoComponent.this.provideUpdateManagerProvider,
              DaggerGarbevoComponent.this.provideAppRaterProvider,
              DaggerGarbevoComponent.this.provideAuthorizationMonitorProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.activityCallbackManagerProvider,
              provideAetnaRegistrationViewModelProvider,
              DaggerGarbevoComponent.this.provideSupportSDKProvider,
              DaggerGarbevoComponent.this.sponsorDataApiProvider);
      // Uses the same view model provider as the activity injector above. This sharing is what
      // lets the fragment and its host activity see the same view model when both are injected
      // from one subgraph instance.
      this.aetnaRegistrationFragmentMembersInjector =
          AetnaRegistrationFragment_MembersInjector.create(
              provideAetnaRegistrationViewModelProvider,
              DaggerGarbevoComponent.this.provideDialogProvider);
    }
  }
}
