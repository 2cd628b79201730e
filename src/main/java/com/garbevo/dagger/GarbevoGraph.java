/*
 * Declares the entry points the app's component exposes: members-injection methods that fill the
 * @Inject fields and methods of objects created outside Dagger, provision methods that hand out
 * shared services, and plus methods that open subgraphs. GarbevoComponent extends this interface,
 * so the generated component implements every method here. An object's injected reference fields
 * stay null until code calls the matching inject overload on it, so callers must inject before
 * using them. Java picks the overload from the argument's static type at compile time, and Dagger
 * fills only the members visible from that declared type.
 */
package com.garbevo.dagger;

import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.GroupsDeeplinkActionManager;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.activities.main.ProfileDeeplinkActionManager;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.WiredReadingsDataStore;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.ble.BleDeviceConnectionHelpFragment;
import com.garbevo.features.ble.BleDeviceSettingsFragment;
import com.garbevo.features.ble.NewBleDeviceFoundActivity;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.email_capture.EmailCaptureActivity;
import com.garbevo.features.fever_guidance.FeverGuidanceContentManager;
import com.garbevo.features.fever_guidance.GuidanceWebFragment;
import com.garbevo.features.forced_upgrade.AppUpdateAvailableActivity;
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
import com.garbevo.features.illness_history.fever_triage.model.ItemViewHolder;
import com.garbevo.features.illness_history.fever_triage.model.ReminderReceiver;
import com.garbevo.features.illness_history.height_weight_graph.HeightWeightGraphFragment;
import com.garbevo.features.illness_history.medication.MedicationRemindersReceiver;
import com.garbevo.features.illness_history.model.IllnessHistoryGraph;
import com.garbevo.features.illness_history.model.IllnessHistoryModule;
import com.garbevo.features.illness_history.new_event.AddDiagnosesFragment;
import com.garbevo.features.illness_history.new_event.AddNoteFragment;
import com.garbevo.features.illness_history.new_event.AddPhotoFragment;
import com.garbevo.features.illness_history.new_event.AddSymptomsFragment;
import com.garbevo.features.illness_history.new_event.AddTemperatureFragment;
import com.garbevo.features.illness_history.temperature_graph.TemperatureGraphFragment;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationGraph;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule;
import com.garbevo.features.partnerships.PartnershipsActivity;
import com.garbevo.features.partnerships.PartnershipsFragment;
import com.garbevo.features.partnerships.aetna.members.AddMembersFragment;
import com.garbevo.features.partnerships.fab.PartnersFragment;
import com.garbevo.features.partnerships.model.AetnaRegistrationGraph;
import com.garbevo.features.partnerships.model.AetnaRegistrationModule;
import com.garbevo.features.permissions.PermissionsFragment;
import com.garbevo.features.readout.FeverTriageReadoutFragment;
import com.garbevo.features.readout.ProfileSelectorView;
import com.garbevo.features.readout.ReadoutFragment;
import com.garbevo.features.readout.ReadoutMvpPresenterImpl;
import com.garbevo.features.readout.ReadoutVariantsFragment;
import com.garbevo.features.serialization.SerializationManager;
import com.garbevo.features.settings.NightModeFragment;
import com.garbevo.features.settings.SettingsFragment;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.features.share_data.ShareDataActivity;
import com.garbevo.features.thermometer.DeviceIncompatibleDialog;
import com.garbevo.features.thermometer.ear.BleApplicationCallback;
import com.garbevo.features.thermometer.ear.SetupBleActivity;
import com.garbevo.features.thermometer.stick.calibration.CalibrationActivity;
import com.garbevo.features.thermometer.stick.calibration.CalibrationFragment6;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.CalibrationOrderAdapterFragment;
import com.garbevo.features.thermometer.stick.reading.WiredBubblesFragment;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity;
import com.garbevo.features.thermometer.temp_taking.ReadoutActivity;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorGraph;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorModule;
import com.garbevo.features.unassigned.BatchDetailsFragment;
import com.garbevo.features.unassigned.UnassignedBatchFragment;
import com.garbevo.features.unassigned.model.UnassignedReadingsGraph;
import com.garbevo.features.unassigned.model.UnassignedReadingsModule;
import com.garbevo.features.urgent_care.CareCenterActivity;
import com.garbevo.features.urgent_care.CareCenterFragment;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.user_profiles.AddEditProfileAdapter;
import com.garbevo.features.user_profiles.ProfilesAdapter;
import com.garbevo.features.user_profiles.select_profile.SelectProfileAdapter;
import com.garbevo.features.user_profiles.select_profile.SelectProfileFragment;
import com.garbevo.features.user_profiles.select_profile.SelectProfileRecyclerAdapter;
import com.garbevo.features.user_profiles.select_profile_color.SelectProfileColorActivity;
import com.garbevo.services.GarbevoService;
import com.garbevo.utils.LocationKeeper;
import com.garbevo.utils.PhotoActivity;

public interface GarbevoGraph {
    /**
     * With its own overload, a MainActivity reference is matched here rather than to a broader
     * parameter type, so the members MainActivity declares itself are filled.
     */
    void inject(MainActivity activity);

    /**
     * Activities without their own overload can only be injected through this base-type method,
     * and then only GarbevoActivity's members are filled.
     */
    void inject(GarbevoActivity garbevoActivity);

    /**
     * Fills the application object's own injected members; Dagger does not create this object, so
     * only this call populates them.
     */
    void inject(GarbevoApplication garbevoApplication);

    void inject(ThemeManager themeManager);

    void inject(EmailCaptureActivity emailCaptureActivity);

    void inject(AddSymptomIllnessActivity addSymptomIllnessActivity);

    void inject(GroupSearchActivity groupSearchActivity);

    /**
     * An activity and its fragment each need their own call; injecting the activity does not fill
     * the fragment's fields.
     */
    void inject(GroupSearchFragment groupSearchFragment);

    void inject(IllnessGuidanceFragment illnessGuidanceFragment);

    void inject(PermissionsFragment permissionsFragment);

    void inject(ProfileSelectorView profileSelectorView);

    void inject(ReadoutFragment readoutFragment);

    /**
     * The presenter takes its dependencies through this call rather than a Dagger-built
     * constructor, so whoever creates it must call inject before the presenter uses its fields.
     */
    void inject(ReadoutMvpPresenterImpl readoutMvpPresenterImpl);

    void inject(NightModeFragment nightModeFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(DeviceIncompatibleDialog deviceIncompatibleDialog);

    void inject(SetupBleActivity setupBleActivity);

    /**
     * BleApplicationCallback gets members injection like the UI classes, so it is created
     * elsewhere and filled afterwards.
     */
    void inject(BleApplicationCallback bleApplicationCallback);

    void inject(BubblesActivity bubblesActivity);

    void inject(ReadoutActivity readoutActivity);

    void inject(CareCenterActivity careCenterActivity);

    void inject(CareCenterFragment careCenterFragment);

    void inject(AddEditProfileActivity addEditProfileActivity);

    /**
     * Adapters and views, like ProfileSelectorView above, are injected one by one; each new
     * instance needs its own inject call, since injection fills fields on that single object only.
     */
    void inject(ProfilesAdapter profilesAdapter);

    void inject(SelectProfileAdapter selectProfileAdapter);

    void inject(SelectProfileFragment selectProfileFragment);

    void inject(SelectProfileRecyclerAdapter selectProfileRecyclerAdapter);

    void inject(SelectProfileColorActivity selectProfileColorActivity);

    /**
     * Provision methods let code that is not injected pull a binding directly; whether repeated
     * calls return one shared instance depends on the scope declared on that binding, not on these
     * methods.
     */
    DataStore dataStore();

    LocationKeeper locationKeeper();

    GroupsDataStore groupsDataStore();

    UserSettings userSettings();

    void inject(SerializationManager serializationManager);

    /**
     * Receiver objects are not built by Dagger, so each must be passed to this overload before its
     * injected fields are read.
     */
    void inject(MedicationRemindersReceiver medicationRemindersReceiver);

    /**
     * The simple name ItemViewHolder here refers to the imported fever_triage.model class; the
     * other two ItemViewHolder overloads further down are written fully qualified because only one
     * class per simple name can be imported.
     */
    void inject(ItemViewHolder itemViewHolder);

    void inject(ReminderReceiver reminderReceiver);

    void inject(SetupThermFragment setupThermFragment);

    void inject(DrawerManager drawerManager);

    /**
     * The two deeplink managers share the parameter name activityManager but are distinct types,
     * so each gets its own overload.
     */
    void inject(GroupsDeeplinkActionManager activityManager);

    void inject(ProfileDeeplinkActionManager activityManager);

    void inject(GarbevoService garbevoService);

    void inject(FeverTriageReadoutFragment feverTriageReadoutFragment);

    void inject(BatchDetailsFragment batchDetailsFragment);

    void inject(UnassignedBatchFragment unassignedBatchFragment);

    void inject(PartnersFragment fragment);

    void inject(PartnershipsActivity partnershipsActivity);

    void inject(PartnershipsFragment partnershipsFragment);

    void inject(AddTemperatureFragment addTemperatureFragment);

    void inject(AddNoteFragment addNoteFragment);

    void inject(AddPhotoFragment addPhotoFragment);

    void inject(AddSymptomsFragment addSymptomsFragment);

    void inject(AddDiagnosesFragment addDiagnosesFragment);

    void inject(AppUpdateAvailableActivity appUpdateAvailableActivity);

    void inject(BleDeviceConnectionHelpFragment bleDeviceConnectionHelpFragment);

    void inject(AddMembersFragment addMembersFragment);

    void inject(FeverTriageWizardFragment feverTriageWizardFragment);

    void inject(FeverTriageSurveyFragment feverTriageSurveyFragment);

    void inject(LoginFragment loginFragment);

    void inject(ForgotPasswordFragment forgotPasswordFragment);

    /**
     * Parameter names such as fragment here and on several later overloads do not affect
     * injection; only the declared parameter type selects what is filled.
     */
    void inject(ShareDataActivity fragment);

    void inject(TemperatureGraphFragment fragment);

    void inject(HeightWeightGraphFragment fragment);

    void inject(PhotoPicker photoPicker);

    void inject(AddEditProfileAdapter addEditProfileAdapter);

    void inject(CalibrationFragment6 calibrationFragment);

    void inject(CalibrationOrderAdapterFragment calibrationOrderAdapterFragment);

    void inject(NewBleDeviceFoundActivity newBleDeviceFoundActivity);

    void inject(ReadoutVariantsFragment readoutVariantsFragment);

    void inject(PhotoActivity photoActivity);

    void inject(WiredBubblesFragment wiredBubblesFragment);

    /**
     * Fully qualified so this ItemViewHolder is a separate overload from the fever_triage one;
     * each of the three classes binds to its own overload by its declared type.
     */
    void inject(com.garbevo.features.partnerships.aetna.members.ItemViewHolder itemViewHolder);

    void inject(com.garbevo.features.partnerships.fab.ItemViewHolder itemViewHolder);

    void inject(com.garbevo.features.readout.model.ItemViewHolder itemViewHolder);

    void inject(FeverTriageWizardActivity feverTriageWizardActivity);

    void inject(BleDeviceSettingsFragment fragment);

    void inject(CachedReadingActivity fragment);

    void inject(CalibrationActivity fragment);

    /**
     * A further provision method, so WiredReadingsDataStore can be fetched without an inject call;
     * reuse across calls follows its binding's scope.
     */
    WiredReadingsDataStore wiredReadingsDataStore();

    void inject(FeverGuidanceContentManager feverGuidanceContentManager);

    /**
     * GuidanceWebFragment and FeverGuidanceContentManager above are injected separately; sharing
     * an object between them relies on that binding's scope.
     */
    void inject(GuidanceWebFragment guidanceWebFragment);

    /**
     * Each plus call creates a new subgraph that can use every binding of this graph plus those of
     * the given module, whose instance carries state supplied by the caller; calling plus twice
     * yields two independent subgraphs, so callers that need shared state must keep the returned
     * graph.
     */
    OnboardingConversationGraph plus(OnboardingConversationModule module);

    AetnaRegistrationGraph plus(AetnaRegistrationModule module);

    IllnessHistoryGraph plus(IllnessHistoryModule module);

    GroupDetailsGraph plus(GroupDetailsModule module);

    EditEntryGraph plus(EditEntryModule module);

    BleReadoutErrorGraph plus(BleReadoutErrorModule module);

    UnassignedReadingsGraph plus(UnassignedReadingsModule module);

    /**
     * Even a builder object can be injected; its injected fields are filled only when a caller
     * passes it here, so a builder created without this call has them null.
     */
    void inject(MasterEvent.Builder masterEventBuilder);
}
