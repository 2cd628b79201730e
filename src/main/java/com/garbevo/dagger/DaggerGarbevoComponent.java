/*
 * Builds and holds the app's dependency graph. A Builder collects module instances, and the
 * private constructor turns them into Provider and MembersInjector fields by running initialize,
 * initialize2 and initialize3 in that order. After that, the accessor, inject and plus methods
 * only read those fields. Providers wrapped in DoubleCheck return one instance per component,
 * while bare factories call their module or constructor again on every get(). Each plus method
 * builds an inner graph that passes the outer fields, as they stand at that moment, into its own
 * factories. GroupDetailsGraphImpl in turn builds four inner graphs, which look up group-level
 * names such as provideGroupIdProvider in that group graph before the outer component.
 */
package com.garbevo.dagger;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.DrawerManager_MembersInjector;
import com.garbevo.activities.main.GroupsDeeplinkActionManager;
import com.garbevo.activities.main.GroupsDeeplinkActionManager_MembersInjector;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.activities.main.MainActivity_MembersInjector;
import com.garbevo.activities.main.ProfileDeeplinkActionManager;
import com.garbevo.activities.main.ProfileDeeplinkActionManager_MembersInjector;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.activities.state.ActivityCallbackManager_Factory;
import com.garbevo.auth.AuthorizationModule;
import com.garbevo.auth.AuthorizationModule_ProvideAuthorizationMonitorFactory;
import com.garbevo.auth.AuthorizationModule_ProvideAuthorizationMonitorImplFactory;
import com.garbevo.auth.AuthorizationModule_ProvideAuthorizationStatePublisherFactory;
import com.garbevo.auth.AuthorizationModule_ProvideRequestAuthorizerFactory;
import com.garbevo.auth.AuthorizationMonitorImpl;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.auth.AuthorizationStatePublisher;
import com.garbevo.auth.RequestAuthorizer;
import com.garbevo.auth.RequestAuthorizerImpl;
import com.garbevo.auth.RequestAuthorizerImpl_Factory;
import com.garbevo.auth.RequestAuthorizerImpl_MembersInjector;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.GarbevoApplication_MembersInjector;
import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.CalibrationParamsDataStore;
import com.garbevo.data.DataStore;
import com.garbevo.data.DataStoreModule;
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
import com.garbevo.data.DataStoreModule_ProvideProfileDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideProfilesDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideReadingsDatabaseBuilderFactory;
import com.garbevo.data.DataStoreModule_ProvideReadingsDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideReminderDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideRemindersDatabaseFactory;
import com.garbevo.data.DataStoreModule_ProvideWiredReadingsDataStoreFactory;
import com.garbevo.data.DataStoreModule_ProvideWiredReadingsDatabaseBuilderFactory;
import com.garbevo.data.DataStoreModule_ProvideWiredReadingsDatabaseFactory;
import com.garbevo.data.GroupMessagesDataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.MasterEventsDataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.ProfilesDataStore;
import com.garbevo.data.RemindersDataStore;
import com.garbevo.data.WiredReadingsDataStore;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.data.entries.MasterEvent_Builder_MembersInjector;
import com.garbevo.data.room.RoomDataStore;
import com.garbevo.data.room.RoomDataStore_Factory;
import com.garbevo.data.room.db.CalibrationParamsDatabase;
import com.garbevo.data.room.db.GroupMessagesDatabase;
import com.garbevo.data.room.db.GroupStatsDatabase;
import com.garbevo.data.room.db.GroupSubscriptionsDatabase;
import com.garbevo.data.room.db.GroupsDatabase;
import com.garbevo.data.room.db.MasterEventsDatabase;
import com.garbevo.data.room.db.MedicationDatabase;
import com.garbevo.data.room.db.ProfilesDatabase;
import com.garbevo.data.room.db.ReadingsDatabase;
import com.garbevo.data.room.db.RemindersDatabase;
import com.garbevo.data.room.db.WiredReadingsDatabase;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.auth.UserSettings_Factory;
import com.garbevo.features.auth.UserSettings_MembersInjector;
import com.garbevo.features.ble.BleDeviceConnectionHelpFragment;
import com.garbevo.features.ble.BleDeviceConnectionHelpFragment_MembersInjector;
import com.garbevo.features.ble.BleDeviceSettingsFragment;
import com.garbevo.features.ble.BleDeviceSettingsFragment_MembersInjector;
import com.garbevo.features.ble.NewBleDeviceFoundActivity;
import com.garbevo.features.ble.NewBleDeviceFoundActivity_MembersInjector;
import com.garbevo.features.conversation_model.EntriesLoader;
import com.garbevo.features.conversation_model.EntriesLoader_MembersInjector;
import com.garbevo.features.conversation_model.IllnessHistoryFragment;
import com.garbevo.features.conversation_model.IllnessHistoryFragment_MembersInjector;
import com.garbevo.features.conversation_model.model.ConversationMessageParser_Factory;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.custom_themes.ImageDensityResolver_Factory;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.custom_themes.ThemeManager_MembersInjector;
import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer;
import com.garbevo.features.custom_themes.view_customizer.ViewCustomizer;
import com.garbevo.features.default_profile.DefaultProfileFragment;
import com.garbevo.features.default_profile.DefaultProfileFragment_MembersInjector;
import com.garbevo.features.email_capture.EmailCaptureActivity;
import com.garbevo.features.email_capture.EmailCaptureActivity_MembersInjector;
import com.garbevo.features.fever_guidance.FeverGuidanceContentManager;
import com.garbevo.features.fever_guidance.FeverGuidanceContentManager_MembersInjector;
import com.garbevo.features.fever_guidance.FeverGuidanceManager;
import com.garbevo.features.fever_guidance.FeverResolver;
import com.garbevo.features.fever_guidance.GuidanceWebFragment;
import com.garbevo.features.fever_guidance.GuidanceWebFragment_MembersInjector;
import com.garbevo.features.forced_upgrade.AppUpdateAvailableActivity;
import com.garbevo.features.forced_upgrade.AppUpdateAvailableActivity_MembersInjector;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.auth.ForgotPasswordFragment;
import com.garbevo.features.group.auth.ForgotPasswordFragment_MembersInjector;
import com.garbevo.features.group.auth.LoginFragment;
import com.garbevo.features.group.auth.LoginFragment_MembersInjector;
import com.garbevo.features.group.details.GroupAuthorizationMonitor;
import com.garbevo.features.group.details.GroupAuthorizationMonitorImpl;
import com.garbevo.features.group.details.GroupAuthorizationMonitorImpl_Factory;
import com.garbevo.features.group.details.GroupAuthorizationMonitorImpl_MembersInjector;
import com.garbevo.features.group.details.GroupDetailsActivity;
import com.garbevo.features.group.details.GroupDetailsActivity_MembersInjector;
import com.garbevo.features.group.details.GroupFeedFragment;
import com.garbevo.features.group.details.GroupFeedFragment_MembersInjector;
import com.garbevo.features.group.details.GroupMessagesActivity;
import com.garbevo.features.group.details.GroupMessagesActivity_MembersInjector;
import com.garbevo.features.group.details.GroupMessagesFragment;
import com.garbevo.features.group.details.GroupMessagesFragment_MembersInjector;
import com.garbevo.features.group.details.PostMessageActivity;
import com.garbevo.features.group.details.PostMessageActivity_MembersInjector;
import com.garbevo.features.group.details.model.FeedItemViewHolder;
import com.garbevo.features.group.details.model.FeedItemViewHolder_MembersInjector;
import com.garbevo.features.group.details.model.GroupDetailsGraph;
import com.garbevo.features.group.details.model.GroupDetailsModule;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideAuthorizedActivityFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideDateFormatForDayFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideDateFormatForDayOtherYearFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideDateFormatForDayThisYearFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideGroupDetailsViewModelFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideGroupFeedViewModelFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideGroupIdFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideGroupInfoFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideImageDensityResolvedFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideMembershipDataFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvidePostMessageViewModelFactory;
import com.garbevo.features.group.details.model.GroupDetailsViewModel;
import com.garbevo.features.group.details.model.GroupDetailsViewModelImpl_Factory;
import com.garbevo.features.group.details.model.GroupDetailsViewModelImpl_MembersInjector;
import com.garbevo.features.group.details.model.GroupFeedAdapter;
import com.garbevo.features.group.details.model.GroupFeedViewModel;
import com.garbevo.features.group.details.model.GroupFeedViewModelImpl_Factory;
import com.garbevo.features.group.details.model.GroupFeedViewModelImpl_MembersInjector;
import com.garbevo.features.group.details.model.GroupMembershipData;
import com.garbevo.features.group.details.model.GroupMessagesViewModel;
import com.garbevo.features.group.details.model.GroupMessagesViewModelImpl;
import com.garbevo.features.group.details.model.GroupMessagesViewModelImpl_Factory;
import com.garbevo.features.group.details.model.GroupMessagesViewModelImpl_MembersInjector;
import com.garbevo.features.group.details.nurse_note.PostNurseNoteActivity;
import com.garbevo.features.group.details.nurse_note.PostNurseNoteActivity_MembersInjector;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteGraph;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteModule;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteModule_ProvideNurseNoteViewModelFactory;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteViewModel;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteViewModelImpl;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteViewModelImpl_Factory;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteViewModelImpl_MembersInjector;
import com.garbevo.features.group.details.symptom_illness_picker.AddSymptomIllnessActivity;
import com.garbevo.features.group.details.symptom_illness_picker.AddSymptomIllnessActivity_MembersInjector;
import com.garbevo.features.group.details.thermometers.ThermometerConfirmationFragment;
import com.garbevo.features.group.details.thermometers.ThermometerConfirmationFragment_MembersInjector;
import com.garbevo.features.group.details.thermometers.ThermometerManagementActivity;
import com.garbevo.features.group.details.thermometers.ThermometerManagementActivity_MembersInjector;
import com.garbevo.features.group.details.thermometers.ThermometerManagementFragment;
import com.garbevo.features.group.details.thermometers.ThermometerManagementFragment_MembersInjector;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementGraph;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementModule;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementModule_ProvideThermometerManagementViewModelFactory;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModel;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModelImpl;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModelImpl_Factory;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModelImpl_MembersInjector;
import com.garbevo.features.group.join_flow.JoinGroupActivity;
import com.garbevo.features.group.join_flow.JoinGroupActivity_MembersInjector;
import com.garbevo.features.group.join_flow.NotificationsPermissionFragment;
import com.garbevo.features.group.join_flow.NotificationsPermissionFragment_MembersInjector;
import com.garbevo.features.group.join_flow.RegisterStudentsFragment;
import com.garbevo.features.group.join_flow.RegisterStudentsFragment_MembersInjector;
import com.garbevo.features.group.join_flow.ThermometerDeliveryFragment;
import com.garbevo.features.group.join_flow.ThermometerDeliveryFragment_MembersInjector;
import com.garbevo.features.group.join_flow.WelcomeFragment;
import com.garbevo.features.group.join_flow.WelcomeFragment_MembersInjector;
import com.garbevo.features.group.join_flow.model.JoinGroupGraph;
import com.garbevo.features.group.join_flow.model.JoinGroupModule;
import com.garbevo.features.group.join_flow.model.JoinGroupModule_ProvideGroupJoinFlowFlagFactory;
import com.garbevo.features.group.join_flow.model.JoinGroupModule_ProvideGroupJoinViewModelFactory;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModelImpl;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModelImpl_Factory;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModelImpl_MembersInjector;
import com.garbevo.features.group.search.GroupSearchActivity;
import com.garbevo.features.group.search.GroupSearchActivity_MembersInjector;
import com.garbevo.features.group.search.GroupSearchFragment;
import com.garbevo.features.group.search.GroupSearchFragment_MembersInjector;
import com.garbevo.features.group.search.model.GroupSearchViewModelFactory;
import com.garbevo.features.group.search.model.GroupSearchViewModelFactory_Factory;
import com.garbevo.features.group.search.model.SearchInteractor;
import com.garbevo.features.group.settings.GroupPrivacyFragment;
import com.garbevo.features.group.settings.GroupPrivacyFragment_MembersInjector;
import com.garbevo.features.group.settings.GroupSettingsFragment;
import com.garbevo.features.group.settings.GroupSettingsFragment_MembersInjector;
import com.garbevo.features.group.settings.model.GroupSettingsGraph;
import com.garbevo.features.group.settings.model.GroupSettingsModule;
import com.garbevo.features.group.settings.model.GroupSettingsViewModel;
import com.garbevo.features.group.settings.model.GroupSettingsViewModel_Factory;
import com.garbevo.features.group.settings.model.GroupSettingsViewModel_MembersInjector;
import com.garbevo.features.groups.geo_groups.AutoGroupsModel;
import com.garbevo.features.groups.geo_groups.AutoGroupsModel_Factory;
import com.garbevo.features.illness_history.PhotoPicker;
import com.garbevo.features.illness_history.PhotoPicker_MembersInjector;
import com.garbevo.features.illness_history.cached_readings.CachedReadingActivity;
import com.garbevo.features.illness_history.cached_readings.CachedReadingActivity_MembersInjector;
import com.garbevo.features.illness_history.edit.EditEntryFragment;
import com.garbevo.features.illness_history.edit.EditEntryFragment_MembersInjector;
import com.garbevo.features.illness_history.edit.IllnessGuidanceFragment;
import com.garbevo.features.illness_history.edit.IllnessGuidanceFragment_MembersInjector;
import com.garbevo.features.illness_history.edit.model.EditEntryGraph;
import com.garbevo.features.illness_history.edit.model.EditEntryModule;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideAccountSettingsFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideDateFormatFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideEditTypeFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideEntryIdFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideFeverResolverFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideProfileIdFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideTimeFormatAMPMFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideTimeFormatFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideViewModel$garbevoApp_releaseFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryViewModel;
import com.garbevo.features.illness_history.edit.model.EditMedicationEntryViewModel;
import com.garbevo.features.illness_history.edit.model.EditMedicationEntryViewModel_Factory;
import com.garbevo.features.illness_history.edit.model.EditMedicationEntryViewModel_MembersInjector;
import com.garbevo.features.illness_history.edit.model.EditReadingEntryViewModel;
import com.garbevo.features.illness_history.edit.model.EditReadingEntryViewModel_Factory;
import com.garbevo.features.illness_history.edit.model.EditReadingEntryViewModel_MembersInjector;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager_Factory;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.FeverTriageSurveyFragment;
import com.garbevo.features.illness_history.fever_triage.FeverTriageSurveyFragment_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardFragment;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardFragment_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageContext_Factory;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageModule;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageModule_ProvidePromoAreaApiFactory;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageModule_ProvideViewModel$garbevoApp_releaseFactory;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModelImpl;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModelImpl_Factory;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModelImpl_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.ReminderReceiver;
import com.garbevo.features.illness_history.fever_triage.model.ReminderReceiver_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.ReminderScheduler;
import com.garbevo.features.illness_history.fever_triage.model.ReminderSchedulerImpl;
import com.garbevo.features.illness_history.fever_triage.model.ReminderSchedulerImpl_Factory;
import com.garbevo.features.illness_history.fever_triage.model.ReminderSchedulerImpl_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.RemindersModule;
import com.garbevo.features.illness_history.fever_triage.model.RemindersModule_ProvideFeverTriageViewModelFactory;
import com.garbevo.features.illness_history.fever_triage.model.RemindersModule_ProvideReminderSchedulerFactory;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModel;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModelImpl;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModelImpl_Factory;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModelImpl_MembersInjector;
import com.garbevo.features.illness_history.height_weight_graph.HeightWeightGraphFragment;
import com.garbevo.features.illness_history.height_weight_graph.HeightWeightGraphFragment_MembersInjector;
import com.garbevo.features.illness_history.medication.AddEditMedicationDosageFragment;
import com.garbevo.features.illness_history.medication.AddEditMedicationDosageFragment_MembersInjector;
import com.garbevo.features.illness_history.medication.AddMedicationEntryFragment;
import com.garbevo.features.illness_history.medication.AddMedicationEntryFragment_MembersInjector;
import com.garbevo.features.illness_history.medication.MedicationModule;
import com.garbevo.features.illness_history.medication.MedicationModule_ProvideAlarmManagerFactory;
import com.garbevo.features.illness_history.medication.MedicationModule_ProvideMedicationRemindersSchedulerFactory;
import com.garbevo.features.illness_history.medication.MedicationRemindersReceiver;
import com.garbevo.features.illness_history.medication.MedicationRemindersReceiver_MembersInjector;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.illness_history.medication.ReminderDialog;
import com.garbevo.features.illness_history.model.IllnessHistoryGraph;
import com.garbevo.features.illness_history.model.IllnessHistoryModule;
import com.garbevo.features.illness_history.model.IllnessHistoryModule_ProvideFetchLimitFactory;
import com.garbevo.features.illness_history.model.IllnessHistoryModule_ProvideFeverGuidanceManagerObservableFactory;
import com.garbevo.features.illness_history.model.IllnessHistoryModule_ProvideIllnessHistoryLongDateFormatFactory;
import com.garbevo.features.illness_history.model.IllnessHistoryModule_ProvideIllnessHistoryViewModelFactory;
import com.garbevo.features.illness_history.model.IllnessHistoryModule_ProvideUserProfileIdFactory;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModel;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModelImpl_Factory;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModelImpl_MembersInjector;
import com.garbevo.features.illness_history.model.PromoApi;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.features.illness_history.model.PromoAreaApiImpl;
import com.garbevo.features.illness_history.model.PromoAreaApiImpl_Factory;
import com.garbevo.features.illness_history.new_event.AddDiagnosesFragment;
import com.garbevo.features.illness_history.new_event.AddDiagnosesFragment_MembersInjector;
import com.garbevo.features.illness_history.new_event.AddNoteFragment;
import com.garbevo.features.illness_history.new_event.AddNoteFragment_MembersInjector;
import com.garbevo.features.illness_history.new_event.AddPhotoFragment;
import com.garbevo.features.illness_history.new_event.AddPhotoFragment_MembersInjector;
import com.garbevo.features.illness_history.new_event.AddSymptomsFragment;
import com.garbevo.features.illness_history.new_event.AddSymptomsFragment_MembersInjector;
import com.garbevo.features.illness_history.new_event.AddTemperatureFragment;
import com.garbevo.features.illness_history.new_event.AddTemperatureFragment_MembersInjector;
import com.garbevo.features.illness_history.new_event.Type;
import com.garbevo.features.illness_history.temperature_graph.TemperatureGraphFragment;
import com.garbevo.features.illness_history.temperature_graph.TemperatureGraphFragment_MembersInjector;
import com.garbevo.features.onboarding_conversation.OnboardingConversationFragment;
import com.garbevo.features.onboarding_conversation.OnboardingConversationFragment_MembersInjector;
import com.garbevo.features.onboarding_conversation.model.ConversationContext_Factory;
import com.garbevo.features.onboarding_conversation.model.ConversationHandler;
import com.garbevo.features.onboarding_conversation.model.ConversationHandler_Factory;
import com.garbevo.features.onboarding_conversation.model.ConversationViewModel;
import com.garbevo.features.onboarding_conversation.model.ConversationViewModel_Factory;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationGraph;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule_ProvideAccountSettingsFactory;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule_ProvideConversationTypingTimeoutMaxFactory;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule_ProvideConversationTypingTimeoutMinFactory;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule_ProvideSharedPreferencesFactory;
import com.garbevo.features.partnerships.PartnershipsActivity;
import com.garbevo.features.partnerships.PartnershipsActivity_MembersInjector;
import com.garbevo.features.partnerships.PartnershipsFragment;
import com.garbevo.features.partnerships.PartnershipsFragment_MembersInjector;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationActivity;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationActivity_MembersInjector;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationFragment;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationFragment_MembersInjector;
import com.garbevo.features.partnerships.aetna.members.AddMembersFragment;
import com.garbevo.features.partnerships.aetna.members.AddMembersFragment_MembersInjector;
import com.garbevo.features.partnerships.aetna.members.AddMembersModule;
import com.garbevo.features.partnerships.aetna.members.AddMembersModule_ProvideAddMembersViewModelFactory;
import com.garbevo.features.partnerships.aetna.members.AddMembersModule_ProvideBirthdayFormatFactory;
import com.garbevo.features.partnerships.aetna.members.AddMembersModule_ProvideDialogProviderFactory;
import com.garbevo.features.partnerships.aetna.members.AddMembersViewModel;
import com.garbevo.features.partnerships.aetna.members.AddMembersViewModelImpl;
import com.garbevo.features.partnerships.aetna.members.AddMembersViewModelImpl_Factory;
import com.garbevo.features.partnerships.aetna.members.AddMembersViewModelImpl_MembersInjector;
import com.garbevo.features.partnerships.fab.PartnersFragment;
import com.garbevo.features.partnerships.fab.PartnersFragment_MembersInjector;
import com.garbevo.features.partnerships.fab.PartnersModule;
import com.garbevo.features.partnerships.fab.PartnersModule_ProvidePartnersServicesViewModelFactory;
import com.garbevo.features.partnerships.fab.PartnersViewModel;
import com.garbevo.features.partnerships.fab.PartnersViewModelImpl;
import com.garbevo.features.partnerships.fab.PartnersViewModelImpl_Factory;
import com.garbevo.features.partnerships.fab.PartnersViewModelImpl_MembersInjector;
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
import com.garbevo.features.permissions.PermissionsFragment_MembersInjector;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.permissions.model.PermissionsViewModelFactory;
import com.garbevo.features.permissions.model.PermissionsViewModelFactory_Factory;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.ratings.AppRaterImpl;
import com.garbevo.features.ratings.AppRaterImpl_Factory;
import com.garbevo.features.ratings.AppRaterImpl_MembersInjector;
import com.garbevo.features.ratings.AppRaterPreferencesImpl;
import com.garbevo.features.ratings.AppRaterPreferencesImpl_Factory;
import com.garbevo.features.ratings.AppRaterPreferencesImpl_MembersInjector;
import com.garbevo.features.readout.FeverTriageReadoutFragment;
import com.garbevo.features.readout.FeverTriageReadoutFragment_MembersInjector;
import com.garbevo.features.readout.ProfileSelectorView;
import com.garbevo.features.readout.ProfileSelectorView_MembersInjector;
import com.garbevo.features.readout.ReadoutFragment;
import com.garbevo.features.readout.ReadoutFragment_MembersInjector;
import com.garbevo.features.readout.ReadoutMvpPresenterImpl;
import com.garbevo.features.readout.ReadoutMvpPresenterImpl_MembersInjector;
import com.garbevo.features.readout.ReadoutVariantsFragment;
import com.garbevo.features.readout.ReadoutVariantsFragment_MembersInjector;
import com.garbevo.features.readout.model.ItemViewHolder;
import com.garbevo.features.readout.model.ItemViewHolder_MembersInjector;
import com.garbevo.features.serialization.SerializationManager;
import com.garbevo.features.serialization.SerializationManager_MembersInjector;
import com.garbevo.features.serialization.api.SerializationApi;
import com.garbevo.features.settings.NightModeFragment;
import com.garbevo.features.settings.NightModeFragment_MembersInjector;
import com.garbevo.features.settings.SettingsFragment;
import com.garbevo.features.settings.SettingsFragment_MembersInjector;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.features.share_data.ShareDataActivity;
import com.garbevo.features.share_data.ShareDataActivity_MembersInjector;
import com.garbevo.features.sponsor.model.DataCache_Factory;
import com.garbevo.features.sponsor.model.DataCache_MembersInjector;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.sponsor.model.SponsorDataApiImpl;
import com.garbevo.features.sponsor.model.SponsorDataApiImpl_Factory;
import com.garbevo.features.sponsor.model.SponsorDataApiImpl_MembersInjector;
import com.garbevo.features.support.SupportModule;
import com.garbevo.features.support.SupportModule_ProvideSupportSDKFactory;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParametersSyncer;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParametersSyncer_Factory;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParametersSyncer_MembersInjector;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParamsApi;
import com.garbevo.features.thermometer.DeviceIncompatibleDialog;
import com.garbevo.features.thermometer.DeviceIncompatibleDialog_MembersInjector;
import com.garbevo.features.thermometer.ear.BleApplicationCallback;
import com.garbevo.features.thermometer.ear.BleApplicationCallback_MembersInjector;
import com.garbevo.features.thermometer.ear.SetupBleActivity;
import com.garbevo.features.thermometer.ear.SetupBleActivity_MembersInjector;
import com.garbevo.features.thermometer.stick.calibration.CalibrationActivity;
import com.garbevo.features.thermometer.stick.calibration.CalibrationActivity_MembersInjector;
import com.garbevo.features.thermometer.stick.calibration.CalibrationFragment6;
import com.garbevo.features.thermometer.stick.calibration.CalibrationFragment6_MembersInjector;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.CalibrationOrderAdapterFragment;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.CalibrationOrderAdapterFragment_MembersInjector;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.OrderInteractor;
import com.garbevo.features.thermometer.stick.reading.WiredBubblesFragment;
import com.garbevo.features.thermometer.stick.reading.WiredBubblesFragment_MembersInjector;
import com.garbevo.features.thermometer.temp_taking.BleReadoutErrorFragment;
import com.garbevo.features.thermometer.temp_taking.BleReadoutErrorFragment_MembersInjector;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity_MembersInjector;
import com.garbevo.features.thermometer.temp_taking.ReadoutActivity;
import com.garbevo.features.thermometer.temp_taking.ReadoutActivity_MembersInjector;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorGraph;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorModule;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorModule_ProvideErrorViewModelFactory;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorViewModel;
import com.garbevo.features.thermometer.temp_taking.model.TextLinker;
import com.garbevo.features.unassigned.AssignBleReadingsFragment;
import com.garbevo.features.unassigned.AssignBleReadingsFragment_MembersInjector;
import com.garbevo.features.unassigned.BatchDetailsFragment;
import com.garbevo.features.unassigned.BatchDetailsFragment_MembersInjector;
import com.garbevo.features.unassigned.UnassignedBatchFragment;
import com.garbevo.features.unassigned.UnassignedBatchFragment_MembersInjector;
import com.garbevo.features.unassigned.UnassignedReadingsActivity;
import com.garbevo.features.unassigned.UnassignedReadingsActivity_MembersInjector;
import com.garbevo.features.unassigned.model.UnassignedItemsViewModel;
import com.garbevo.features.unassigned.model.UnassignedReadingsGraph;
import com.garbevo.features.unassigned.model.UnassignedReadingsModule;
import com.garbevo.features.unassigned.model.UnassignedReadingsModule_ProvideUnassignedItemsViewModelFactory;
import com.garbevo.features.urgent_care.CareCenterActivity;
import com.garbevo.features.urgent_care.CareCenterActivity_MembersInjector;
import com.garbevo.features.urgent_care.CareCenterFragment;
import com.garbevo.features.urgent_care.CareCenterFragment_MembersInjector;
import com.garbevo.features.urgent_care.model.CareCenterSearchInteractor;
import com.garbevo.features.urgent_care.model.CareCenterViewModelFactory;
import com.garbevo.features.urgent_care.model.CareCenterViewModelFactory_Factory;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.user_profiles.AddEditProfileActivity_MembersInjector;
import com.garbevo.features.user_profiles.AddEditProfileAdapter;
import com.garbevo.features.user_profiles.AddEditProfileAdapter_MembersInjector;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.ProfilesAdapter;
import com.garbevo.features.user_profiles.ProfilesAdapter_MembersInjector;
import com.garbevo.features.user_profiles.select_profile.SelectProfileAdapter;
import com.garbevo.features.user_profiles.select_profile.SelectProfileAdapter_MembersInjector;
import com.garbevo.features.user_profiles.select_profile.SelectProfileFragment;
import com.garbevo.features.user_profiles.select_profile.SelectProfileFragment_MembersInjector;
import com.garbevo.features.user_profiles.select_profile.SelectProfileRecyclerAdapter;
import com.garbevo.features.user_profiles.select_profile.SelectProfileRecyclerAdapter_MembersInjector;
import com.garbevo.features.user_profiles.select_profile_color.SelectProfileColorActivity;
import com.garbevo.features.user_profiles.select_profile_color.SelectProfileColorActivity_MembersInjector;
import com.garbevo.server_api.auth.AuthApi;
import com.garbevo.server_api.commerce.CommerceApi;
import com.garbevo.server_api.contacts.AccountsApi;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.server_api.illness_history.fever_triage.TriageApi;
import com.garbevo.server_api.illness_history.fever_triage.TriageFlowApi;
import com.garbevo.server_api.master_events.MasterEventsApi;
import com.garbevo.server_api.medication.MedicationApi;
import com.garbevo.server_api.partnerships.aetna.AetnaApi;
import com.garbevo.server_api.places.CareCenterApi;
import com.garbevo.server_api.places.GooglePlacesApi;
import com.garbevo.server_api.places.PlacesApi;
import com.garbevo.server_api.profile_v2.ProfilesApi;
import com.garbevo.server_api.reading_v2.DiagnosisApi;
import com.garbevo.server_api.reading_v2.ReadingsApi;
import com.garbevo.server_api.s3_file_loader.S3LoaderApi;
import com.garbevo.server_api.sponsors.SponsorApi;
import com.garbevo.server_api.surveygizmo.SurveygizmoApi;
import com.garbevo.services.GarbevoService;
import com.garbevo.services.GarbevoService_MembersInjector;
import com.garbevo.services.handlers.ProfileSyncHandler;
import com.garbevo.services.handlers.ProfileSyncHandler_Factory;
import com.garbevo.services.handlers.ProfileSyncHandler_MembersInjector;
import com.garbevo.utils.LocationKeeper;
import com.garbevo.utils.PhotoActivity;
import com.garbevo.utils.PhotoActivity_MembersInjector;
import com.garbevo.utils.location.LocationLive;
import com.garbevo.widget.DialogProvider;
import com.garbevo.widget.DialogProviderImpl_Factory;
import com.garbevo.widget.LoadingView_Factory;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.text.DateFormat;
import java.util.UUID;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

import rx.Observable;

/**
 * Component that holds one Provider or MembersInjector per binding and member-injected type
 * reachable from GarbevoComponent. A Provider yields instances on get(); a MembersInjector fills the
 * injected members of an object built elsewhere, such as an Android activity, fragment, service,
 * receiver or view. Each field pairs a type with exactly one source, so adding an injection target
 * means adding a matching field here.
 * <p>
 * Implements GarbevoComponent by holding one Provider or MembersInjector per binding. Instances come
 * only from builder(), since the constructor is private. All fields are filled once, during
 * construction, and every request after that goes through them.
 * <p>
 * Dagger component that wires the application's object graph; every binding is built once, in
 * initialize, and handed out through Provider fields.
 * <p>
 * Dagger-style component that holds one field per binding and wires them together once, so each
 * injection site reads ready-made providers and injectors instead of building the graph again.
 * <p>
 * Fields are filled in by the initialize methods in dependency order; a field read before it is
 * assigned would be passed to a factory as null.
 * <p>
 * Dagger component for the app graph. Each inject method hands its target to a MembersInjector
 * field, so every field must be assigned before the first inject call, or that call throws
 * NullPointerException. The seven plus methods each open a subgraph that shares this component's
 * providers.
 * <p>
 * These app-wide providers are read by inner subgraphs through DaggerGarbevoComponent.this, so the
 * field objects in place when a subgraph initializes are the ones it keeps. Assigning a new
 * provider later does not reach a subgraph that was already built.
 * <p>
 * Implements GarbevoComponent by holding one Provider or MembersInjector per binding. The nested
 * graph classes are inner, not static, so they can read these fields through
 * DaggerGarbevoComponent.this; each graph's initialize() copies the field values it reads when it
 * runs, so these fields must already be set by then.
 * <p>
 * Component that wires the app-wide providers and builds nested graphs from them; each nested
 * graph reads these outer fields, so they must be assigned before any nested graph is created.
 * <p>
 * Dagger-generated component. The group details graph and its nested graphs for
 * thermometer management, nurse notes, group settings and joining a group wire
 * their view models and members injectors from the component's providers.
 * <p>
 * Component that wires every provider and members injector for the app. The nested graphs read the
 * outer providers through DaggerGarbevoComponent.this, so they see whatever those fields hold when
 * their own initialize() runs.
 */
public final class DaggerGarbevoComponent implements GarbevoComponent {
  /**
   * Injects BleDeviceSettingsFragment with the permission checker and the calibration params data
   * store. It is assigned in initialize2, after both of those providers exist.
   */
  private MembersInjector<BleDeviceSettingsFragment>
      bleDeviceSettingsFragmentMembersInjector;

  /**
   * Injector for BubblesActivity: the six base activity providers, followed by the support SDK
   * provider as a seventh argument.
   */
  private MembersInjector<BubblesActivity>
      bubblesActivityMembersInjector;

  /**
   * Needs only the cached support SDK provider, so it can be built at any point after initialize
   * assigns provideSupportSDKProvider.
   */
  private MembersInjector<BleDeviceConnectionHelpFragment>
      bleDeviceConnectionHelpFragmentMembersInjector;

  /**
   * Assigned in initialize3 and given only the shared DataStore provider.
   */
  private MembersInjector<BatchDetailsFragment>
      batchDetailsFragmentMembersInjector;

  /**
   * Gets only the cached Picasso provider; inject(PhotoActivity) applies nothing else to the
   * activity.
   */
  private MembersInjector<PhotoActivity>
      photoActivityMembersInjector;

  /**
   * Holds the six base activity providers in the order GarbevoActivity_MembersInjector.create
   * expects. inject(GarbevoActivity) uses it for any activity passed in as the base type.
   */
  private MembersInjector<GarbevoActivity>
      garbevoActivityMembersInjector;

  /**
   * A raw MembersInjector, so the compiler does not check what it injects. It receives the context
   * and Gson providers and is applied to each DataCache that dataCacheProvider builds.
   */
  private MembersInjector dataCacheMembersInjector;

  /**
   * Raw and unscoped: every get() builds a new DataCache and runs dataCacheMembersInjector on it.
   * Its only reader here is the SponsorDataApiImpl members injector.
   */
  private Provider dataCacheProvider;

  /**
   * Cached calibration params database, opened from the context. RoomDataStore receives it as one
   * of the eleven database providers passed to it.
   */
  private Provider<CalibrationParamsDatabase> provideCalibrationParamsDatabaseProvider;

  /**
   * Unscoped: every get() calls DataStoreModule again, passing the cached DataStore. It is read by
   * the calibration syncer (both directly and through its injector), by the BLE device settings
   * fragment and by CalibrationFragment6.
   */
  private Provider<CalibrationParamsDataStore> provideCalibrationParamsDataStoreProvider;

  /**
   * Cached groups database, one per component. Only RoomDataStore reads it here; group code
   * reaches group data through provideGroupsDataStoreProvider instead.
   */
  private Provider<GroupsDatabase> provideGroupsDatabaseProvider;

  /**
   * Unscoped view over the cached DataStore; each get() calls DataStoreModule. Readers include the
   * service, the drawer, the auto groups model, group search, the triage flow API and every group
   * graph.
   */
  private Provider<GroupsDataStore> provideGroupsDataStoreProvider;

  /**
   * Cached; like the subscriptions database below, only the RoomDataStore factory reads it.
   */
  private Provider<GroupStatsDatabase> provideGroupStatsDatabaseProvider;

  /**
   * Cached; RoomDataStore is its only reader.
   */
  private Provider<GroupSubscriptionsDatabase> provideGroupSubscriptionsDatabaseProvider;

  /**
   * Cached DateFormat from AddMembersModule and the context, assigned in initialize3. The same
   * instance goes to the add-members view model, to the partnerships members ItemViewHolder and,
   * through this outer field, to every JoinGroupGraphImpl.
   */
  private Provider<DateFormat> provideBirthdayFormatProvider;

  /**
   * Cached; read only by RoomDataStore.
   */
  private Provider<MasterEventsDatabase> provideMasterEventsDatabaseProvider;

  /**
   * Unscoped per get(). It is read by the service injector and by the MasterEvent.Builder
   * injector, so builders reach master events through the shared DataStore.
   */
  private Provider<MasterEventsDataStore> provideMasterEventsDataStoreProvider;

  /**
   * Unscoped; GarbevoService is the only injector here that receives it.
   */
  private Provider<GroupMessagesDataStore> provideGroupMessagesDataStoreProvider;

  /**
   * Cached; passed only into RoomDataStore.
   */
  private Provider<GroupMessagesDatabase> provideGroupMessagesDatabaseProvider;

  /**
   * Injects the BLE callback with the context, the location keeper and the DataStore, all three of
   * them cached.
   */
  private MembersInjector<BleApplicationCallback>
      bleApplicationCallbackMembersInjector;

  /**
   * Filled from the DataStore, the profiles API and the installation id.
   * ProfileSyncHandler_Factory applies it to each handler it builds.
   */
  private MembersInjector<ProfileSyncHandler>
      profileSyncHandlerMembersInjector;

  /**
   * Its only reader is the GarbevoService injector.
   */
  private Provider<ProfileSyncHandler> profileSyncHandlerProvider;

  /**
   * Receives the same four providers as the syncer factory below, in this order: context,
   * calibration params API, calibration params data store and installation id.
   */
  private MembersInjector<CalibrationParametersSyncer>
      calibrationParametersSyncerMembersInjector;

  /**
   * Unscoped; each get() returns a newly built and injected syncer.
   */
  private Provider<CalibrationParametersSyncer>
      calibrationParametersSyncerProvider;

  /**
   * Cached and built on the main rest adapter; its only reader is GarbevoService.
   */
  private Provider<MasterEventsApi> provideMasterEventsApiProvider;

  /**
   * Cached and built on the main rest adapter; shared by the service and the calibration syncer.
   */
  private Provider<CalibrationParamsApi> provideCalibrationParamsApiProvider;

  /**
   * Gets the icon repository, Picasso and the theme manager, the same three providers that
   * SelectProfileAdapter gets.
   */
  private MembersInjector<AddEditProfileAdapter>
      addEditProfileAdapterMembersInjector;

  /**
   * The six base activity providers, then the icon repository, theme manager, medication reminders
   * scheduler and the medication, profile and groups data stores. It is built in initialize2
   * because the profile data store is created there.
   */
  private MembersInjector<AddEditProfileActivity>
      addEditProfileActivityMembersInjector;

  /**
   * The six base activity providers plus Picasso.
   */
  private MembersInjector<AddSymptomIllnessActivity>
      addSymptomIllnessActivityMembersInjector;

  /**
   * Only the six base activity providers, in the same order as garbevoActivityMembersInjector.
   */
  private MembersInjector<CalibrationActivity>
      calibrationActivityMembersInjector;

  /**
   * Gets the unscoped order interactor, which is built on the survey API.
   */
  private MembersInjector<CalibrationOrderAdapterFragment>
      calibrationOrderAdapterFragmentMembersInjector;

  /**
   * Given only the calibration params data store; assigned in initialize3.
   */
  private MembersInjector<CalibrationFragment6>
      calibrationFragment6MembersInjector;

  /**
   * Only the cached audio policy.
   */
  private MembersInjector<NightModeFragment>
      nightModeFragmentMembersInjector;

  /**
   * Cached; built from the DataStore, the groups data store and the groups API. Its only reader is
   * MainActivity's injector.
   */
  private Provider<AutoGroupsModel> autoGroupsModelProvider;

  /**
   * Auth API from the accounts adapter and accounts API from the main adapter, then the request
   * authorizer, support SDK, DataStore and installation id.
   */
  private MembersInjector<LoginFragment>
      loginFragmentMembersInjector;

  /**
   * Only the auth API.
   */
  private MembersInjector<ForgotPasswordFragment>
      forgotPasswordFragmentMembersInjector;

  /**
   * Cached, with no dependencies. provideAuthorizationMonitorProvider and
   * provideAuthorizationStatePublisherProvider are both built over this one provider, so their
   * module factories start from the same impl object.
   */
  private Provider<AuthorizationMonitorImpl> provideAuthorizationMonitorImplProvider;

  /**
   * Unscoped; each get() calls AuthorizationModule again with the cached impl. This is the fourth
   * argument of every activity injector here.
   */
  private Provider<AuthorizationStateMonitor> provideAuthorizationMonitorProvider;

  /**
   * Cached and built on the care rest adapter; it feeds the care center interactor.
   */
  private Provider<CareCenterApi> provideCareCenterApiProvider;

  /**
   * Unscoped ApiModule binding over the care center API; its only reader is the care center view
   * model factory.
   */
  private Provider<CareCenterSearchInteractor> provideCareCenterInteractorProvider;

  /**
   * Takes only the care center view model factory.
   */
  private MembersInjector<CareCenterFragment>
      careCenterFragmentMembersInjector;

  /**
   * The six base activity providers plus the support SDK.
   */
  private MembersInjector<EmailCaptureActivity>
      emailCaptureActivityMembersInjector;

  /**
   * Only the six base activity providers; assigned in initialize3.
   */
  private MembersInjector<CachedReadingActivity>
      cachedReadingActivityMembersInjector;

  /**
   * The six base activity providers plus the care center view model factory, which
   * CareCenterFragment also gets.
   */
  private MembersInjector<CareCenterActivity>
      careCenterActivityMembersInjector;

  /**
   * Gson and shared preferences, both assigned early in initialize.
   */
  private MembersInjector<FeverGuidanceContentManager>
      feverGuidanceContentManagerMembersInjector;

  /**
   * Icon repository, Picasso, context, permission checker, DataStore and groups data store.
   */
  private MembersInjector<DrawerManager>
      drawerManagerMembersInjector;

  /**
   * Groups data store only; assigned in initialize3.
   */
  private MembersInjector<GroupsDeeplinkActionManager>
      groupsDeeplinkActionManagerMembersInjector;

  /**
   * Unscoped: each get() makes a new FeverTriageContext with a new ConversationMessageParser from
   * its no-argument factory. Its only reader is the fever triage view model injector.
   */
  private Provider<FeverTriageContext> feverTriageContextProvider;

  /**
   * Gets the add-members view model binding, which is unscoped.
   */
  private MembersInjector<AddMembersFragment>
      addMembersFragmentMembersInjector;

  /**
   * Unscoped; every get() builds a new impl and injects it.
   */
  private Provider<AddMembersViewModelImpl> addMembersViewModelImplProvider;

  /**
   * Birthday format and DataStore.
   */
  private MembersInjector<AddMembersViewModelImpl>
      addMembersViewModelImplMembersInjector;

  /**
   * Cached, and provideAppRaterProvider is built over it, so one AppRaterImpl exists per
   * component.
   */
  private Provider<AppRaterImpl> appRaterImplProvider;

  /**
   * Injects the rater preferences, which come from an unscoped binding.
   */
  private MembersInjector<AppRaterImpl>
      appRaterImplMembersInjector;

  /**
   * Unscoped; each get() builds a new preferences impl and injects it with the context.
   */
  private Provider<AppRaterPreferencesImpl> appRaterPreferencesImplProvider;

  /**
   * Context only.
   */
  private MembersInjector<AppRaterPreferencesImpl>
      appRaterPreferencesImplMembersInjector;

  /**
   * Unscoped; each get() builds a new partners view model impl.
   */
  private Provider<PartnersViewModelImpl> partnersViewModelImplProvider;

  /**
   * Context only. It is assigned at the end of initialize2, and the impl provider that reads it is
   * assigned at the start of initialize3.
   */
  private MembersInjector<PartnersViewModelImpl>
      partnersViewModelImplMembersInjector;

  /**
   * Gets the unscoped partners services view model.
   */
  private MembersInjector<PartnersFragment>
      partnersFragmentMembersInjector;

  /**
   * Permission checker only.
   */
  private MembersInjector<PartnershipsFragment>
      partnershipsFragmentMembersInjector;

  /**
   * The six base activity providers plus the support SDK.
   */
  private MembersInjector<PartnershipsActivity>
      partnershipsActivityMembersInjector;

  /**
   * Only the cached update manager.
   */
  private MembersInjector<AppUpdateAvailableActivity>
      appUpdateAvailableActivityMembersInjector;

  /**
   * DataStore and provideFeverTriageViewModelProvider, which yields a RemindersViewModel.
   */
  private MembersInjector<ProfileDeeplinkActionManager>
      profileDeeplinkActionManagerMembersInjector;

  /**
   * Despite its name, this yields RemindersViewModel, built by RemindersModule from a new
   * RemindersViewModelImpl on each get(). The FeverTriageViewModel binding is
   * provideViewModel$garbevoApp_releaseProvider.
   */
  private Provider<RemindersViewModel> provideFeverTriageViewModelProvider;

  /**
   * Eleven providers: triage context, context, DataStore, triage API, user settings, Gson,
   * installation id, location keeper, promo area API, triage flow API and theme manager.
   */
  private MembersInjector<FeverTriageViewModelImpl>
      feverTriageViewModelImplMembersInjector;

  /**
   * Unscoped, but its only reader is the cached provideViewModel$garbevoApp_releaseProvider.
   */
  private Provider<FeverTriageViewModelImpl> feverTriageViewModelImplProvider;

  /**
   * The six base activity providers, then the reminders view model, the cached fever triage view
   * model and the audio player.
   */
  private MembersInjector<FeverTriageWizardActivity>
      feverTriageWizardActivityMembersInjector;

  /**
   * Reads the cached fever triage view model, so the survey fragment shares one instance with the
   * wizard screens.
   */
  private MembersInjector<FeverTriageSurveyFragment>
      feverTriageSurveyFragmentMembersInjector;

  /**
   * Injector for MasterEvent.Builder: context, location keeper and master events data store. The
   * name is generic and is not tied to any other Builder.
   */
  private MembersInjector<MasterEvent.Builder>
      builderMembersInjector;

  /**
   * App rater and DataStore.
   */
  private MembersInjector<AddTemperatureFragment>
      addTemperatureFragmentMembersInjector;

  /**
   * Picasso and DataStore, the same pair AddPhotoFragment gets.
   */
  private MembersInjector<AddDiagnosesFragment>
      addDiagnosesFragmentMembersInjector;

  /**
   * Theme manager and DataStore.
   */
  private MembersInjector<AddSymptomsFragment>
      addSymptomsFragmentMembersInjector;

  /**
   * DataStore only; assigned in initialize3.
   */
  private MembersInjector<AddNoteFragment>
      addNoteFragmentMembersInjector;

  /**
   * Picasso and DataStore.
   */
  private MembersInjector<AddPhotoFragment>
      addPhotoFragmentMembersInjector;

  /**
   * DataStore only; assigned in initialize3.
   */
  private MembersInjector<HeightWeightGraphFragment>
      heightWeightGraphFragmentMembersInjector;

  /**
   * Only the cached fever triage view model.
   */
  private MembersInjector<FeverTriageWizardFragment>
      feverTriageWizardFragmentMembersInjector;

  /**
   * Permission checker only; assigned in initialize3.
   */
  private MembersInjector<PhotoPicker>
      photoPickerMembersInjector;

  /**
   * The cached illness detail manager and the DataStore.
   */
  private MembersInjector<IllnessGuidanceFragment>
      illnessGuidanceFragmentMembersInjector;

  private MembersInjector<IllnessDetailManager>
      illnessDetailManagerMembersInjector;

  /**
   * Cached; GarbevoApplication, IllnessGuidanceFragment and IllnessHistoryFragment all receive
   * this one provider.
   */
  private Provider<IllnessDetailManager> illnessDetailManagerProvider;

  /**
   * Icon repository and Picasso.
   */
  private MembersInjector<ProfileSelectorView>
      profileSelectorViewMembersInjector;

  /**
   * Not wrapped in DoubleCheck: every get() calls GarbevoModule's installation id method with the
   * context again, so any caching of the UUID is left to the module. Readers include
   * RoomDataStore, profile sync, the calibration syncer, login, the sponsor API impl, fever
   * triage, default profile, the registration graph and the group graphs.
   */
  private Provider<UUID> provideInstallationIdProvider;

  /**
   * This injector is for com.garbevo.features.readout.model.ItemViewHolder. EditEntryGraphImpl holds
   * its own injector for the illness_history ItemViewHolder, and the two types must not be mixed
   * up.
   */
  private MembersInjector<ItemViewHolder>
      itemViewHolderMembersInjector;

  /**
   * For the fever triage ItemViewHolder: Picasso and the unscoped image density resolver. The
   * numeric suffixes on these fields do not follow package order.
   */
  private MembersInjector<com.garbevo.features.illness_history.fever_triage.model.ItemViewHolder>
      itemViewHolderMembersInjector2;

  /**
   * For the partnerships members ItemViewHolder: the dialog provider and the birthday format, both
   * assigned in initialize3.
   */
  private MembersInjector<com.garbevo.features.partnerships.aetna.members.ItemViewHolder>
      itemViewHolderMembersInjector3;

  /**
   * Theme manager, view customizer and DataStore.
   */
  private MembersInjector<FeverTriageReadoutFragment>
      feverTriageReadoutFragmentMembersInjector;

  /**
   * Icon repository, Picasso, theme manager and DataStore.
   */
  private MembersInjector<ProfilesAdapter>
      profilesAdapterMembersInjector;

  /**
   * DataStore only; assigned in initialize3.
   */
  private MembersInjector<GuidanceWebFragment>
      guidanceWebFragmentMembersInjector;

  /**
   * Group search view model factory only.
   */
  private MembersInjector<GroupSearchFragment>
      groupSearchFragmentMembersInjector;

  /**
   * The six base activity providers plus the same group search view model factory that the
   * fragment gets.
   */
  private MembersInjector<GroupSearchActivity>
      groupSearchActivityMembersInjector;

  /**
   * DataStore, medication data store, notification manager and medication reminders scheduler.
   */
  private MembersInjector<MedicationRemindersReceiver>
      medicationRemindersReceiverMembersInjector;

  /**
   * Eleven providers: the six base ones, then location keeper, support SDK, auto groups model,
   * permission checker and sponsor data API.
   */
  private MembersInjector<MainActivity>
      mainActivityMembersInjector;

  private MembersInjector<GarbevoApplication>
      garbevoApplicationMembersInjector;

  /**
   * Theme manager and serialization API.
   */
  private MembersInjector<NewBleDeviceFoundActivity>
      newBleDeviceFoundActivityMembersInjector;

  private MembersInjector<GarbevoService>
      garbevoServiceMembersInjector;

  /**
   * The permission checker, plus the permissions view model factory built over that same checker.
   */
  private MembersInjector<PermissionsFragment>
      permissionsFragmentMembersInjector;

  /**
   * Unscoped outer resolver built from the context, used by the fever triage ItemViewHolder.
   * GroupDetailsGraphImpl does not use it; it has its own cached
   * provideImageDensityResolvedProvider.
   */
  private Provider<ImageDensityResolver> imageDensityResolverProvider;

  /**
   * Cached; built from the context and the audio policy. ThemeManager injection,
   * FeverTriageContext and the fever triage wizard activity all read it.
   */
  private Provider<ThemeAudioPlayer> provideAudioPlayerProvider;

  /**
   * Unscoped; built from the promo API and the web OkHttp client.
   */
  private Provider<PromoAreaApiImpl> promoAreaApiImplProvider;

  /**
   * Text linker and support SDK.
   */
  private MembersInjector<DeviceIncompatibleDialog>
      deviceIncompatibleDialogMembersInjector;

  /**
   * Cached and built with no arguments; it is the sixth argument of every activity injector here.
   */
  private Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  /**
   * Cached AppRater over the cached AppRaterImpl. It is the third base activity argument and is
   * also read by GarbevoApplication, the readout presenter, AddTemperatureFragment and
   * IllnessHistoryFragment.
   */
  private Provider<AppRater> provideAppRaterProvider;

  /**
   * Several fields share the types Endpoint, RestAdapter, Client and OkHttpClient (Garbevo care,
   * accounts, groups, general, Google Places). They are distinct bindings of the same Java type,
   * so swapping one for another still compiles but points a client at the wrong endpoint or HTTP
   * stack. Match them by name.
   */
  private Provider<Endpoint> provideGarbevoCareEndpointProvider;

  /**
   * Cached; built from the care endpoint, the care Client, the shared converter and the shared
   * interceptor. The triage, care center and registration APIs are built on it.
   */
  private Provider<RestAdapter> provideGarbevoCareRestAdapterProvider;

  /**
   * Cached OkHttp client from DataModule for the accounts stack, built from the context only;
   * provideAccountsClientProvider wraps it into a Retrofit Client.
   */
  private Provider<OkHttpClient> provideAccountHttpClientProvider;

  /**
   * Cached; built from the shared Gson and passed to all seven RestAdapters created here.
   */
  private Provider<Converter> provideConverterProvider;

  /**
   * Cached endpoint from ReleaseApiModule; only the accounts rest adapter uses it.
   */
  private Provider<Endpoint> provideAccountsEndpointProvider;

  /**
   * Cached, so every binding that takes Gson, including the converter, gets the same object.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Cached Client over provideAccountHttpClientProvider.
   */
  private Provider<Client> provideAccountsClientProvider;

  /**
   * Only AuthApi is built on this adapter; provideGarbevoAccountsApiProvider uses the main adapter
   * instead.
   */
  private Provider<RestAdapter> provideGarbevoAccountsRestAdapterProvider;

  /**
   * Built on the main rest adapter, not on the accounts adapter.
   */
  private Provider<AccountsApi> provideGarbevoAccountsApiProvider;

  /**
   * Cached OkHttp client for the care stack, built from the context only, so unlike the main
   * client it is given no request authorizer.
   */
  private Provider<OkHttpClient> provideCareHttpClientProvider;

  /**
   * Retrofit Client wrapping provideCareHttpClientProvider; the suffix 2 marks the Client form,
   * not a second OkHttp client.
   */
  private Provider<Client> provideCareHttpClientProvider2;

  /**
   * Client over provideOkHttpClientForGroupsProvider; only the groups rest adapter uses it.
   */
  private Provider<Client> provideGroupsHttpClientProvider;

  /**
   * General Client, used alongside provideCacheControlRequestInterceptorProvider and
   * provideGarbevoRestAdapterProvider, as distinct from the accounts, care, groups and Places
   * clients.
   */
  private Provider<Client> provideHttpClientProvider;

  /**
   * Cached interceptor with no inputs, shared by all seven RestAdapters.
   */
  private Provider<RequestInterceptor> provideCacheControlRequestInterceptorProvider;

  /**
   * Cached main adapter built from provideEndpointProvider and the general Client. The readings,
   * profiles, commerce, accounts, medication, calibration params, diagnosis, master events,
   * sponsor, promo, places and serialization APIs come from it, and the firmware API takes it too.
   */
  private Provider<RestAdapter> provideGarbevoRestAdapterProvider;

  /**
   * Uses the same endpoint as the main adapter but the groups Client, whose OkHttp client also
   * takes the authorization state publisher.
   */
  private Provider<RestAdapter> provideGarbevoGroupsRestAdapterProvider;

  /**
   * Cached and built on the groups adapter.
   */
  private Provider<GroupsApi> provideGarbevoGroupsApiProvider;

  /**
   * Cached; shares the groups adapter with the groups API.
   */
  private Provider<GroupMessagesApi> provideGarbevoGroupMessagesApiProvider;

  /**
   * Two separate providers: this one supplies the GarbevoApplication type and provideContextProvider
   * supplies the plain Context type. A dependency on Context does not resolve through this field.
   */
  private Provider<GarbevoApplication> provideGarbevoApplicationProvider;

  /**
   * First field assigned and read by most factories after it; cached, so every get() returns the
   * same Context.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached; shared by the main and groups rest adapters.
   */
  private Provider<Endpoint> provideEndpointProvider;

  /**
   * Cached; read by the medication reminders scheduler and by ReminderSchedulerImpl.
   */
  private Provider<AlarmManager> provideAlarmManagerProvider;

  /**
   * Cached and built on the main adapter.
   */
  private Provider<MedicationApi> provideMedicationDoseApiProvider;

  /**
   * Unscoped view over the DataStore, recomputed by DataStoreModule on each get().
   */
  private Provider<MedicationDataStore> provideMedicationDataStoreProvider;

  /**
   * Cached and built on the main adapter; read by the service and by the profile sync handler.
   */
  private Provider<ProfilesApi> provideGarbevoProfilesApiProvider;

  /**
   * Cached and built on the accounts adapter; the login and forgot password fragments read it.
   */
  private Provider<AuthApi> provideAuthApiProvider;

  /**
   * Unscoped and built over the same cached impl as the monitor; its only reader is the groups
   * OkHttp client.
   */
  private Provider<AuthorizationStatePublisher> provideAuthorizationStatePublisherProvider;

  /**
   * Unscoped; built from the groups data store, location live, the places API, the search
   * interactor and the groups API.
   */
  private Provider<GroupSearchViewModelFactory> groupSearchViewModelFactoryProvider;

  /**
   * Cached endpoint for the Places adapter.
   */
  private Provider<Endpoint> provideGooglePlacesEndpointProvider;

  /**
   * Cached; built from the Places endpoint, the Places Client, the shared converter and the shared
   * interceptor.
   */
  private Provider<RestAdapter> provideGooglePlacesAdapterProvider;

  /**
   * Retrofit Client over provideGooglePlacesClientProvider, which holds the OkHttp form.
   */
  private Provider<Client> provideGooglePlacesClientProvider2;

  /**
   * Cached; its only reader is the care center view model factory.
   */
  private Provider<GooglePlacesApi> provideGooglePlacesApiProvider;

  /**
   * Cached OkHttp client built from the context only.
   */
  private Provider<OkHttpClient> provideGooglePlacesClientProvider;

  /**
   * Cached; built from the context and the permission checker. It is read by the application,
   * MainActivity, the BLE callback, MasterEvent.Builder, the sponsor API impl, wired bubbles,
   * fever triage, location live and illness history, and locationKeeper() returns it.
   */
  private Provider<LocationKeeper> provideLocationKeeperProvider;

  /**
   * Cached and built on the main adapter; only the service reads it.
   */
  private Provider<CommerceApi> provideGarbevoCommerceApiProvider;

  /**
   * Unscoped; the CareCenterActivity and CareCenterFragment injectors both receive it.
   */
  private Provider<CareCenterViewModelFactory> careCenterViewModelFactoryProvider;

  /**
   * Cached; built by AddMembersModule over DialogProviderImpl and assigned in initialize3. It is
   * read by the partnerships members ItemViewHolder, the registration fragment and the join flow
   * ItemViewHolder.
   */
  private Provider<DialogProvider> provideDialogProvider;

  /**
   * Unscoped; built from the permission checker only.
   */
  private Provider<PermissionsViewModelFactory> permissionsViewModelFactoryProvider;

  /**
   * Cached and built on the main adapter.
   */
  private Provider<ReadingsApi> provideGarbevoReadingsApiProvider;

  /**
   * Cached; built from the context, the main adapter and the general Client. GarbevoApplication
   * reads it.
   */
  private Provider<FirmwareApi> provideFirmwareApiProvider;

  /**
   * Cached and built on the main adapter.
   */
  private Provider<DiagnosisApi> provideGarbevoDiagnosisApiProvider;

  /**
   * Cached wrapper over the location keeper; the group search and care center view model factories
   * share it.
   */
  private Provider<LocationLive> provideLocationLiveProvider;

  /**
   * Assigned last in initialize3 and built on the care adapter; its only reader is the
   * registration graph's view model injector.
   */
  private Provider<AetnaApi> provideAetnaApiProvider;

  /**
   * Unscoped AddMembersModule binding that is given a new impl on each get().
   */
  private Provider<AddMembersViewModel> provideAddMembersViewModelProvider;

  /**
   * Cached. It is the DataStore nearly every injector gets and the source of every typed data
   * store here, and dataStore() returns this same instance.
   */
  private Provider<DataStore> provideDataStoreProvider;

  /**
   * Unscoped; each get() runs GarbevoModule over a freshly built preferences impl.
   */
  private Provider<AppRater.Preferences> provideAppRaterPreferencesProvider;

  /**
   * Cached; built from the shared preferences.
   */
  private Provider<AudioPolicy> provideAudioPolicyProvider;

  /**
   * Cached; built from the context and the shared preferences.
   */
  private Provider<AppPermissionChecker> provideAppPermissionCheckerProvider;

  /**
   * First of the survey chain: endpoint, Client, adapter and API, all cached. The API's only
   * reader is the order interactor.
   */
  private Provider<Endpoint> provideSurveygizmoEndpointProvider;
  /**
   * Cached Client over the web OkHttp client; both the S3 and the survey adapters use it.
   */
  private Provider<Client> provideWebClientProvider;
  private Provider<RestAdapter> provideSurveygizmoRestAdapterProvider;
  private Provider<SurveygizmoApi> provideSurveygizmoApiProvider;
  /**
   * Cached outer preferences from DataModule. OnboardingConversationGraphImpl declares a field
   * with this same name, built from its own module, which hides this one inside that graph.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  /**
   * Cached; shared by the web Client, PromoAreaApiImpl and Picasso.
   */
  private Provider<OkHttpClient> provideWebHttpClientProvider;
  /**
   * Not cached here: AuthorizationModule runs over an unscoped RequestAuthorizerImpl factory on
   * each get(). It is read by the main and groups OkHttp clients, by login and by the group feed
   * view model.
   */
  private Provider<RequestAuthorizer> provideRequestAuthorizerProvider;
  /**
   * Cached; SupportModule takes no other input.
   */
  private Provider<SupportSDK> provideSupportSDKProvider;
  /**
   * Cached; built from the release data module, the context and the web OkHttp client. It is
   * assigned at the end of initialize, and initialize2 depends on that.
   */
  private Provider<Picasso> providePicassoProvider;
  /**
   * Cached; built from the context.
   */
  private Provider<ThemeManager> provideThemeManagerProvider;
  /**
   * Cached; built from the theme manager and Picasso.
   */
  private Provider<ViewCustomizer> provideViewCustomizerProvider;
  /**
   * Only the six base activity providers.
   */
  private MembersInjector<ReadoutActivity> readoutActivityMembersInjector;
  /**
   * Theme manager and DataStore.
   */
  private MembersInjector<ReadoutVariantsFragment> readoutVariantsFragmentMembersInjector;
  /**
   * Audio policy, theme manager, icon repository, Picasso and DataStore.
   */
  private MembersInjector<ReadoutFragment> readoutFragmentMembersInjector;
  /**
   * Unscoped FeverTriageModule binding over an unscoped impl. It is read by the sponsor API impl,
   * fever triage, the group view models, illness history and default profile.
   */
  private Provider<PromoAreaApi> providePromoAreaApiProvider;
  /**
   * Cached and built on the main adapter.
   */
  private Provider<PlacesApi> providePlacesApiProvider;
  /**
   * Unscoped; built by GarbevoModule with no other input.
   */
  private Provider<TextLinker> provideTextlinkerProvider;
  /**
   * Cached endpoint; only the S3 adapter uses it.
   */
  private Provider<Endpoint> provideS3bucketEndpointProvider;
  /**
   * Cached; built from the S3 endpoint, the web Client, the converter and the interceptor.
   */
  private Provider<RestAdapter> provideS3bucketRestAdapterProvider;
  /**
   * Cached; read by the illness detail manager injector and by the update manager.
   */
  private Provider<S3LoaderApi> provideS3LoaderApiProvider;
  /**
   * Location keeper, shared preferences, DataStore and wired readings data store.
   */
  private MembersInjector<WiredBubblesFragment> wiredBubblesFragmentMembersInjector;
  /**
   * Cached; built with the request authorizer, and provideHttpClientProvider wraps it.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  /**
   * Unscoped; the only path to it is the cached DataStore binding.
   */
  private Provider<RoomDataStore> roomDataStoreProvider;
  /**
   * Cached; the reminder receiver and the medication reminders receiver both read it.
   */
  private Provider<NotificationManager> provideNotificationManagerProvider;
  /**
   * Unscoped; RemindersModule is given a new ReminderSchedulerImpl on each get().
   */
  private Provider<ReminderScheduler> provideReminderSchedulerProvider;
  /**
   * Context, DataStore, reminder data store and reminder scheduler.
   */
  private MembersInjector<RemindersViewModelImpl> remindersViewModelImplMembersInjector;
  /**
   * Unscoped; each get() builds and injects a new reminders view model impl.
   */
  private Provider<RemindersViewModelImpl> remindersViewModelImplProvider;
  /**
   * Alarm manager and context.
   */
  private MembersInjector<ReminderSchedulerImpl> reminderSchedulerImplMembersInjector;
  /**
   * Unscoped; each get() builds and injects a new scheduler impl.
   */
  private Provider<ReminderSchedulerImpl> reminderSchedulerImplProvider;
  /**
   * Cached; built from the context, the request authorizer and the authorization state publisher.
   */
  private Provider<OkHttpClient> provideOkHttpClientForGroupsProvider;
  /**
   * Unscoped; built over the groups API.
   */
  private Provider<SearchInteractor> provideSearchInteractorProvider;
  /**
   * Cached; built from the main adapter, the context and Gson.
   */
  private Provider<SponsorApi> provideSponsorApiProvider;
  /**
   * Cached and built on the main adapter; its only reader is PromoAreaApiImpl.
   */
  private Provider<PromoApi> providePromoApiProvider;
  /**
   * Picasso and DataStore.
   */
  private MembersInjector<TemperatureGraphFragment> temperatureGraphFragmentMembersInjector;
  /**
   * Cached database opened from the context; consumed only by RoomDataStore, like the other
   * databases here.
   */
  private Provider<ProfilesDatabase> provideProfilesDatabaseProvider;
  private Provider<RemindersDatabase> provideRemindersDatabaseProvider;
  /**
   * Cached RoomDatabase.Builder. The readings database is built from this one builder rather than
   * from the context directly.
   */
  private Provider<RoomDatabase.Builder<ReadingsDatabase>> provideReadingsDatabaseBuilderProvider;
  /**
   * Cached database built from the builder above.
   */
  private Provider<ReadingsDatabase> provideReadingsDatabaseProvider;
  private Provider<MedicationDatabase> provideMedicationsDatabaseProvider;
  /**
   * Cached builder for the wired readings database, following the same pattern as the readings
   * pair.
   */
  private Provider<RoomDatabase.Builder<WiredReadingsDatabase>> provideWiredReadingsDatabaseBuilderProvider;
  private Provider<WiredReadingsDatabase> provideWiredReadingsDatabaseProvider;
  /**
   * Unscoped and derived from the DataStore; wiredReadingsDataStore() returns it and
   * WiredBubblesFragment reads it.
   */
  private Provider<WiredReadingsDataStore> provideWiredReadingsDataStoreProvider;
  /**
   * Unscoped and assigned in initialize2; read by AddEditProfileActivity and
   * DefaultProfileFragment.
   */
  private Provider<ProfilesDataStore> provideProfileDataStoreProvider;
  /**
   * Unscoped and assigned in initialize2; only the reminders view model injector reads it.
   */
  private Provider<RemindersDataStore> provideReminderDataStoreProvider;
  /**
   * Icon repository, Picasso and theme manager.
   */
  private MembersInjector<SelectProfileAdapter> selectProfileAdapterMembersInjector;
  /**
   * Icon repository and Picasso.
   */
  private MembersInjector<SelectProfileRecyclerAdapter> selectProfileRecyclerAdapterMembersInjector;
  /**
   * Audio policy, theme manager and permission checker.
   */
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  /**
   * Context only.
   */
  private MembersInjector<UserSettings> userSettingsMembersInjector;
  /**
   * Unscoped: each get() builds a new UserSettings injected with the context, so userSettings()
   * returns a new object on every call.
   */
  private Provider<UserSettings> userSettingsProvider;
  /**
   * Cached impl, injected from the sponsor API, the promo area API, the installation id, the
   * DataCache factory and the location keeper.
   */
  private Provider<SponsorDataApiImpl> sponsorDataApiImplProvider;
  /**
   * Its five providers must all be assigned before it is created in initialize.
   */
  private MembersInjector<SponsorDataApiImpl> sponsorDataApiImplMembersInjector;
  /**
   * Cached ApiModule view of the cached impl. It is read by MainActivity, the serialization
   * manager, default profile, the registration activity and the join flow.
   */
  private Provider<SponsorDataApi> sponsorDataApiProvider;
  /**
   * DataStore and medication data store.
   */
  private MembersInjector<SelectProfileFragment> selectProfileFragmentMembersInjector;
  /**
   * Cached and built on the care adapter.
   */
  private Provider<TriageApi> provideTriageApiProvider;
  /**
   * Unscoped; its only reader is PartnersFragment.
   */
  private Provider<PartnersViewModel> providePartnersServicesViewModelProvider;
  /**
   * Cached; built from the groups data store rather than from a rest adapter.
   */
  private Provider<TriageFlowApi> provideTriageFLowApiProvider;
  /**
   * Cached; built from the context and the alarm manager.
   */
  private Provider<MedicationRemindersScheduler> provideMedicationRemindersSchedulerProvider;
  /**
   * The six base activity providers plus the icon repository, Picasso and the theme manager.
   */
  private MembersInjector<SelectProfileColorActivity> selectProfileColorActivityMembersInjector;
  /**
   * Cached; built from the context and the theme manager.
   */
  private Provider<ProfileIconRepository> provideProfileIconRepositoryProvider;
  /**
   * Unscoped; UiModule builds it over the survey API.
   */
  private Provider<OrderInteractor> provideOrderInteractorProvider;
  /**
   * DataStore, Picasso and icon repository.
   */
  private MembersInjector<UnassignedBatchFragment> unassignedBatchFragmentMembersInjector;
  /**
   * Cached FeverTriageViewModel. EditEntryGraphImpl declares a field with the same name for its
   * EditEntryViewModel, which hides this one inside that graph.
   */
  private Provider<FeverTriageViewModel> provideViewModel$garbevoApp_releaseProvider;
  /**
   * Shared preferences only.
   */
  private MembersInjector<RequestAuthorizerImpl> requestAuthorizerImplMembersInjector;
  /**
   * Unscoped factory for RequestAuthorizerImpl.
   */
  private Provider<RequestAuthorizerImpl> requestAuthorizerImplProvider;
  /**
   * Shared preferences and audio player; inject(ThemeManager) applies it.
   */
  private MembersInjector<ThemeManager> themeManagerMembersInjector;
  /**
   * Cached; built from Gson, the S3 loader API and shared preferences. It is the second base
   * activity argument.
   */
  private Provider<UpdateManager> provideUpdateManagerProvider;
  /**
   * Serialization API, sponsor data API, shared preferences and Gson.
   */
  private MembersInjector<SerializationManager> serializationManagerMembersInjector;
  /**
   * Cached and built on the main adapter.
   */
  private Provider<SerializationApi> provideSerializationApiProvider;
  /**
   * Only the six base activity providers.
   */
  private MembersInjector<ShareDataActivity> shareDataActivityMembersInjector;
  /**
   * The six base activity providers plus the theme manager, support SDK and permission checker.
   */
  private MembersInjector<SetupBleActivity> setupBleActivityMembersInjector;
  /**
   * DataStore and notification manager.
   */
  private MembersInjector<ReminderReceiver> reminderReceiverMembersInjector;
  /**
   * Theme manager, icon repository, shared preferences, app rater and DataStore.
   */
  private MembersInjector<ReadoutMvpPresenterImpl> readoutMvpPresenterImplMembersInjector;

  // Field initialization is split across several initialize methods.
  private DaggerGarbevoComponent(Builder builder) {
    // initialize must run first: initialize2 starts by reading providePicassoProvider, which
    // initialize sets last. initialize3 reads provideViewModel$garbevoApp_releaseProvider, which
    // initialize2 sets, so the three calls stay in this order.
    initialize(builder);
    initialize2(builder);
    initialize3(builder);
  }

  /** Returns a new Builder to construct the {@link GarbevoComponent}. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First batch. In dependency order it assigns the context and preferences, all eleven databases,
   * RoomDataStore and the cached DataStore, the S3, main, groups and survey HTTP chains, the
   * authorization bindings, the app-wide managers and most activity injectors, and it ends with
   * Picasso.
   */
  private void initialize(final Builder builder) {

    // Cached per component: the first get() asks GarbevoModule for the Context, and every later
    // get() returns that same object.
    this.provideContextProvider =
        DoubleCheck.provider(GarbevoModule_ProvideContextFactory.create(builder.garbevoModule));

    // DataModule builds the preferences from the context provider; every consumer of this field
    // gets that one cached instance.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, provideContextProvider));

    // Takes both the context and the preferences, so it must follow both.
    this.provideAppPermissionCheckerProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideAppPermissionCheckerFactory.create(
                builder.garbevoModule, provideContextProvider, provideSharedPreferencesProvider));

    // Takes the permission checker, which is why it comes after it.
    this.provideLocationKeeperProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideLocationKeeperFactory.create(
                builder.garbevoModule, provideContextProvider, provideAppPermissionCheckerProvider));

    // Each database below is cached and opened from the context, so there is one instance per
    // component no matter how many stores read it.
    this.provideProfilesDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideProfilesDatabaseFactory.create(builder.dataStoreModule, provideContextProvider));

    // The builder is cached separately, so the database factory on the next statement always
    // starts from the same RoomDatabase.Builder.
    this.provideReadingsDatabaseBuilderProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideReadingsDatabaseBuilderFactory.create(builder.dataStoreModule, provideContextProvider));

    // Cached: the database is built from the builder on the first get() and reused after that.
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

    // Same builder-then-database pattern as the readings pair above.
    this.provideWiredReadingsDatabaseBuilderProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideWiredReadingsDatabaseBuilderFactory.create(
                builder.dataStoreModule, provideContextProvider));

    this.provideWiredReadingsDatabaseProvider =
        DoubleCheck.provider(
            DataStoreModule_ProvideWiredReadingsDatabaseFactory.create(
                builder.dataStoreModule, provideWiredReadingsDatabaseBuilderProvider));

    // Gson has no inputs; being cached, one instance serves every consumer, including the
    // converter for all rest adapters.
    this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));

    // Left unwrapped: each get() goes back to GarbevoModule with the context.
    this.provideInstallationIdProvider =
        GarbevoModule_ProvideInstallationIdFactory.create(builder.garbevoModule, provideContextProvider);

    // Takes the context, eleven database providers, Gson and the installation id. It is unwrapped,
    // but its only reader is the cached DataStore binding on the next statement, which stops
    // calling it once it holds a value.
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

    // Cached: after the first DataStore is produced from RoomDataStore, every later get() returns
    // it, and all typed data stores are derived from this provider.
    this.provideDataStoreProvider =
        DoubleCheck.provider(DataStoreModule_ProvideDataStoreFactory.create(builder.dataStoreModule, roomDataStoreProvider));

    // Unscoped: each get() asks DataStoreModule to derive the wired readings store from the cached
    // DataStore.
    this.provideWiredReadingsDataStoreProvider =
        DataStoreModule_ProvideWiredReadingsDataStoreFactory.create(builder.dataStoreModule, provideDataStoreProvider);

    // The S3 chain starts here: the endpoint, then the web OkHttp client and its Retrofit Client,
    // the shared converter and interceptor, and finally the adapter and the API.
    this.provideS3bucketEndpointProvider =
        DoubleCheck.provider(ApiModule_ProvideS3bucketEndpointFactory.create(builder.apiModule));

    // Web OkHttp client built from the context only; PromoAreaApiImpl and Picasso reuse it later.
    this.provideWebHttpClientProvider =
        DoubleCheck.provider(DataModule_ProvideWebHttpClientFactory.create(builder.dataModule, provideContextProvider));

    // Wraps the web OkHttp client in a Retrofit Client.
    this.provideWebClientProvider =
        DoubleCheck.provider(ApiModule_ProvideWebClientFactory.create(builder.apiModule, provideWebHttpClientProvider));

    // Gson-backed converter, built after Gson; every RestAdapter here takes it.
    this.provideConverterProvider =
        DoubleCheck.provider(ApiModule_ProvideConverterFactory.create(builder.apiModule, provideGsonProvider));

    // Has no inputs; the same cached interceptor is passed to every RestAdapter.
    this.provideCacheControlRequestInterceptorProvider =
        DoubleCheck.provider(ApiModule_ProvideCacheControlRequestInterceptorFactory.create(builder.apiModule));

    // S3 adapter: ReleaseApiModule combines the S3 endpoint, the web Client, the converter and the
    // interceptor.
    this.provideS3bucketRestAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideS3bucketRestAdapterFactory.create(
                builder.releaseApiModule,
                provideS3bucketEndpointProvider,
                provideWebClientProvider,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));

    // Cached. The illness detail manager and the update manager both need it, so it comes before
    // them.
    this.provideS3LoaderApiProvider =
        DoubleCheck.provider(ApiModule_ProvideS3LoaderApiFactory.create(builder.apiModule, provideS3bucketRestAdapterProvider));

    // The members injector supplies the S3 loader API to IllnessDetailManager after its
    // constructor runs. The scoped provider keeps one manager, which GarbevoApplication receives.
    this.illnessDetailManagerMembersInjector =
        IllnessDetailManager_MembersInjector.create(provideS3LoaderApiProvider);

    // DoubleCheck over the factory: the first get() builds one IllnessDetailManager and runs the
    // injector on it, and later get() calls skip both steps.
    this.illnessDetailManagerProvider =
        DoubleCheck.provider(IllnessDetailManager_Factory.create(illnessDetailManagerMembersInjector));

    // Main server endpoint, shared by the main and groups adapters.
    this.provideEndpointProvider = DoubleCheck.provider(ReleaseApiModule_ProvideEndpointFactory.create(builder.releaseApiModule));

    // Request authorizer chain: the impl is injected with shared preferences, and
    // AuthorizationModule exposes it as RequestAuthorizer.
    this.requestAuthorizerImplMembersInjector =
        RequestAuthorizerImpl_MembersInjector.create(provideSharedPreferencesProvider);

    // Unscoped factory; each get() builds a new impl.
    this.requestAuthorizerImplProvider = RequestAuthorizerImpl_Factory.create(requestAuthorizerImplMembersInjector);

    // Unwrapped, so each get() runs the module again over a newly built impl.
    this.provideRequestAuthorizerProvider =
        AuthorizationModule_ProvideRequestAuthorizerFactory.create(builder.authorizationModule, requestAuthorizerImplProvider);

    // The main OkHttp client depends on the request authorizer, so the authorizer providers must
    // be assigned first. provideHttpClientProvider wraps this client for Retrofit, and the main
    // Garbevo RestAdapter and the firmware API both use it.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideOkHttpClientFactory.create(
                builder.dataModule, provideContextProvider, provideRequestAuthorizerProvider));

    // Retrofit Client over the main OkHttp client; the main rest adapter and the firmware API
    // share it.
    this.provideHttpClientProvider =
        DoubleCheck.provider(ApiModule_ProvideHttpClientFactory.create(builder.apiModule, provideOkHttpClientProvider));

    // Main rest adapter: main endpoint, general Client, shared converter and shared interceptor.
    this.provideGarbevoRestAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGarbevoRestAdapterFactory.create(
                builder.releaseApiModule,
                provideEndpointProvider,
                provideHttpClientProvider,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));

    // The firmware API needs the context, the main adapter and the general Client, so it follows
    // all three.
    this.provideFirmwareApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideFirmwareApiFactory.create(
                builder.apiModule, provideContextProvider, provideGarbevoRestAdapterProvider, provideHttpClientProvider));

    // Cached theme manager built from the context.
    this.provideThemeManagerProvider =
        DoubleCheck.provider(GarbevoModule_ProvideThemeManagerFactory.create(builder.garbevoModule, provideContextProvider));

    // Cached AlarmManager from MedicationModule; the medication scheduler and
    // ReminderSchedulerImpl share it.
    this.provideAlarmManagerProvider =
        DoubleCheck.provider(MedicationModule_ProvideAlarmManagerFactory.create(builder.medicationModule, provideContextProvider));

    // Cached; it takes the alarm manager, so it must follow it.
    this.provideMedicationRemindersSchedulerProvider =
        DoubleCheck.provider(
            MedicationModule_ProvideMedicationRemindersSchedulerFactory.create(
                builder.medicationModule, provideContextProvider, provideAlarmManagerProvider));

    // Has no dependencies; cached, so every activity injector gets the same manager.
    this.activityCallbackManagerProvider =
        DoubleCheck.provider(ActivityCallbackManager_Factory.create());

    // Needs Gson, the S3 loader API and the preferences, so it comes after the S3 chain.
    this.provideUpdateManagerProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideUpdateManagerFactory.create(
                builder.garbevoModule, provideGsonProvider, provideS3LoaderApiProvider, provideSharedPreferencesProvider));

    // App rater chain, innermost first: preferences impl injector, its unscoped factory, the
    // unscoped preferences binding, the AppRaterImpl injector, the cached impl and the cached
    // AppRater.
    this.appRaterPreferencesImplMembersInjector =
        AppRaterPreferencesImpl_MembersInjector.create(provideContextProvider);

    this.appRaterPreferencesImplProvider =
        AppRaterPreferencesImpl_Factory.create(appRaterPreferencesImplMembersInjector);

    // Unscoped: each get() runs GarbevoModule over a new preferences impl. Its only reader is the
    // AppRaterImpl injector.
    this.provideAppRaterPreferencesProvider =
        GarbevoModule_ProvideAppRaterPreferencesFactory.create(builder.garbevoModule, appRaterPreferencesImplProvider);

    // Takes the preferences binding and runs once for each AppRaterImpl the factory builds.
    this.appRaterImplMembersInjector = AppRaterImpl_MembersInjector.create(provideAppRaterPreferencesProvider);

    // Cached: the factory and its injector run only on the first get().
    this.appRaterImplProvider = DoubleCheck.provider(AppRaterImpl_Factory.create(appRaterImplMembersInjector));

    // Cached AppRater over the cached impl; this is the binding the rater member of every activity
    // gets.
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

    // Cached and has no inputs; the monitor and the state publisher below are both derived from
    // it.
    this.provideAuthorizationMonitorImplProvider =
        DoubleCheck.provider(AuthorizationModule_ProvideAuthorizationMonitorImplFactory.create(builder.authorizationModule));

    // Unscoped view over the cached impl.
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

    // The readings and profiles APIs share the main adapter, so both must come after it.
    this.provideGarbevoReadingsApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoReadingsApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    this.provideGarbevoProfilesApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoProfilesApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    // Unscoped like the monitor and built over the same cached impl; it is assigned here because
    // the groups OkHttp client just below takes it.
    this.provideAuthorizationStatePublisherProvider =
        AuthorizationModule_ProvideAuthorizationStatePublisherFactory.create(
            builder.authorizationModule, provideAuthorizationMonitorImplProvider);

    // Groups OkHttp client: context, request authorizer and state publisher. Unlike the main
    // client, it also takes the publisher.
    this.provideOkHttpClientForGroupsProvider =
        DoubleCheck.provider(
            DataModule_ProvideOkHttpClientForGroupsFactory.create(
                builder.dataModule,
                provideContextProvider,
                provideRequestAuthorizerProvider,
                provideAuthorizationStatePublisherProvider));

    // Retrofit Client over the groups OkHttp client.
    this.provideGroupsHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGroupsHttpClientFactory.create(builder.apiModule, provideOkHttpClientForGroupsProvider));

    // Groups adapter: the same main endpoint as the main adapter, but with the groups Client.
    this.provideGarbevoGroupsRestAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGarbevoGroupsRestAdapterFactory.create(
                builder.releaseApiModule,
                provideEndpointProvider,
                provideGroupsHttpClientProvider,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));

    // The groups and group messages APIs are the only ones built on the groups adapter.
    this.provideGarbevoGroupsApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoGroupsApiFactory.create(builder.apiModule, provideGarbevoGroupsRestAdapterProvider));

    this.provideGarbevoGroupMessagesApiProvider =
        DoubleCheck.provider(ApiModule_ProvideGarbevoGroupMessagesApiFactory.create(builder.apiModule, provideGarbevoGroupsRestAdapterProvider));

    // The commerce, accounts, medication, calibration params, diagnosis and master events APIs all
    // come from the main adapter.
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

    // Unscoped: builds and injects a new handler on each get().
    this.profileSyncHandlerProvider = ProfileSyncHandler_Factory.create(profileSyncHandlerMembersInjector);

    // Unscoped calibration store derived from the cached DataStore; assigned before the syncer
    // that reads it.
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

    // These four typed stores are derived from the cached DataStore on each get(), and they must
    // come before the service injector that lists them.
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

    // Cached and built from the preferences; read by settings, night mode, readout, the audio
    // player and illness history.
    this.provideAudioPolicyProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideAudioPolicyFactory.create(builder.garbevoModule, provideSharedPreferencesProvider));

    // Audio policy, theme manager and permission checker, all three cached.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            provideAudioPolicyProvider,
            provideThemeManagerProvider,
            provideAppPermissionCheckerProvider);

    // Cached; SupportModule takes no other input.
    this.provideSupportSDKProvider =
        DoubleCheck.provider(SupportModule_ProvideSupportSDKFactory.create(builder.supportModule));

    // Cached: built once from the DataStore, the groups data store and the groups API, so it
    // follows all three.
    this.autoGroupsModelProvider =
        DoubleCheck.provider(
            AutoGroupsModel_Factory.create(
                provideDataStoreProvider, provideGroupsDataStoreProvider, provideGarbevoGroupsApiProvider));

    // Cached; built from the main adapter, the context and Gson.
    this.provideSponsorApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSponsorApiFactory.create(
                builder.apiModule, provideGarbevoRestAdapterProvider, provideContextProvider, provideGsonProvider));

    // Cached and built on the main adapter; its only reader is PromoAreaApiImpl.
    this.providePromoApiProvider =
        DoubleCheck.provider(ApiModule_ProvidePromoApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));

    // Unscoped impl built from the promo API and the web OkHttp client.
    this.promoAreaApiImplProvider =
        PromoAreaApiImpl_Factory.create(providePromoApiProvider, provideWebHttpClientProvider);

    // Unscoped FeverTriageModule binding over the impl; sponsor data, fever triage, the group view
    // models and illness history use it.
    this.providePromoAreaApiProvider =
        FeverTriageModule_ProvidePromoAreaApiFactory.create(builder.feverTriageModule, promoAreaApiImplProvider);

    // Raw injector and raw factory for DataCache, built from the context and Gson.
    this.dataCacheMembersInjector = DataCache_MembersInjector.create(provideContextProvider, provideGsonProvider);

    this.dataCacheProvider = DataCache_Factory.create(dataCacheMembersInjector);

    // The sponsor impl injector needs the sponsor API, promo area API, installation id, DataCache
    // and location keeper, so all of them are assigned before it.
    this.sponsorDataApiImplMembersInjector =
        SponsorDataApiImpl_MembersInjector.create(
            provideSponsorApiProvider,
            providePromoAreaApiProvider,
            provideInstallationIdProvider,
            dataCacheProvider,
            provideLocationKeeperProvider);

    // Cached: one impl per component, injected on the first get().
    this.sponsorDataApiImplProvider =
        DoubleCheck.provider(SponsorDataApiImpl_Factory.create(sponsorDataApiImplMembersInjector));

    // Cached ApiModule view of the impl.
    this.sponsorDataApiProvider =
        DoubleCheck.provider(ApiModule_SponsorDataApiFactory.create(builder.apiModule, sponsorDataApiImplProvider));

    // The six base activity providers, then location keeper, support SDK, auto groups model,
    // permission checker and sponsor data API. It is placed after the sponsor chain it reads.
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

    // The six base activity providers, then theme manager, support SDK and permission checker.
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

    // Context, location keeper and DataStore.
    this.bleApplicationCallbackMembersInjector =
        BleApplicationCallback_MembersInjector.create(
            provideContextProvider, provideLocationKeeperProvider, provideDataStoreProvider);

    // Survey chain: a cached endpoint, then an adapter on the web Client that the S3 adapter also
    // uses, then the API.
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

    // Unscoped; UiModule turns the survey API into the order interactor.
    this.provideOrderInteractorProvider =
        UiModule_ProvideOrderInteractorFactory.create(builder.uiModule, provideSurveygizmoApiProvider);

    // Order interactor only.
    this.calibrationOrderAdapterFragmentMembersInjector =
        CalibrationOrderAdapterFragment_MembersInjector.create(provideOrderInteractorProvider);

    // Cached Picasso from ReleaseDataModule, the context and the web OkHttp client. It is assigned
    // last in initialize, and initialize2 reads it in its very first statement.
    this.providePicassoProvider =
        DoubleCheck.provider(
            ReleaseDataModule_ProvidePicassoFactory.create(
                builder.releaseDataModule, provideContextProvider, provideWebHttpClientProvider));
  }

  // Second batch of provider and members-injector wiring, built from the builder's modules.
  private void initialize2(final Builder builder) {
    // Picasso and DataStore, both set in initialize.
    this.addPhotoFragmentMembersInjector =
        AddPhotoFragment_MembersInjector.create(providePicassoProvider, provideDataStoreProvider);
    this.addDiagnosesFragmentMembersInjector =
        AddDiagnosesFragment_MembersInjector.create(providePicassoProvider, provideDataStoreProvider);
    this.addSymptomsFragmentMembersInjector =
        AddSymptomsFragment_MembersInjector.create(provideThemeManagerProvider, provideDataStoreProvider);
    // Gson and preferences, both from initialize.
    this.feverGuidanceContentManagerMembersInjector =
        FeverGuidanceContentManager_MembersInjector.create(
            provideGsonProvider, provideSharedPreferencesProvider);
    // Cached serialization API on the main adapter, created before the two injectors that read it.
    this.provideSerializationApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSerializationApiFactory.create(
                builder.apiModule, provideGarbevoRestAdapterProvider));
    // Needs sponsorDataApiProvider, which is assigned late in initialize.
    this.serializationManagerMembersInjector =
        SerializationManager_MembersInjector.create(
            provideSerializationApiProvider,
            sponsorDataApiProvider,
            provideSharedPreferencesProvider,
            provideGsonProvider);
    // Cached icon repository built from the context and the theme manager. Every profile adapter,
    // every readout screen and several graphs read it after this point.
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
    // Unscoped profile store, assigned just before AddEditProfileActivity's injector, its first
    // reader.
    this.provideProfileDataStoreProvider =
        DataStoreModule_ProvideProfileDataStoreFactory.create(
            builder.dataStoreModule, provideDataStoreProvider);
    // The first six arguments match the base activity list; the six after them belong to this
    // activity only.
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
    this.nightModeFragmentMembersInjector =
        NightModeFragment_MembersInjector.create(provideAudioPolicyProvider);
    // Cached; built from the context and the audio policy. It is assigned here, before
    // ThemeManager's injector and FeverTriageContext need it.
    this.provideAudioPlayerProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideAudioPlayerFactory.create(
                builder.garbevoModule, provideContextProvider, provideAudioPolicyProvider));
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
    // MasterEvent.Builder injector: context, location keeper and master events data store.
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
    // Needs the serialization API, which is assigned earlier in this method.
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
    // Reads provideWiredReadingsDataStoreProvider, which is set in initialize.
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
    // Reminder chain: store, scheduler impl injector, scheduler impl factory, scheduler binding,
    // view model injector, view model factory and RemindersModule's view model binding. Each step
    // needs the ones before it.
    this.provideReminderDataStoreProvider =
        DataStoreModule_ProvideReminderDataStoreFactory.create(
            builder.dataStoreModule, provideDataStoreProvider);
    // Alarm manager and context.
    this.reminderSchedulerImplMembersInjector =
        ReminderSchedulerImpl_MembersInjector.create(provideAlarmManagerProvider, provideContextProvider);
    this.reminderSchedulerImplProvider =
        ReminderSchedulerImpl_Factory.create(reminderSchedulerImplMembersInjector);
    // Unscoped; each get() gives RemindersModule a new scheduler impl.
    this.provideReminderSchedulerProvider =
        RemindersModule_ProvideReminderSchedulerFactory.create(
            builder.remindersModule, reminderSchedulerImplProvider);
    // Context, DataStore, reminder store and reminder scheduler.
    this.remindersViewModelImplMembersInjector =
        RemindersViewModelImpl_MembersInjector.create(
            provideContextProvider,
            provideDataStoreProvider,
            provideReminderDataStoreProvider,
            provideReminderSchedulerProvider);
    this.remindersViewModelImplProvider =
        RemindersViewModelImpl_Factory.create(remindersViewModelImplMembersInjector);
    // Unscoped RemindersViewModel binding, read by the profile deeplink manager and the fever
    // triage wizard activity.
    this.provideFeverTriageViewModelProvider =
        RemindersModule_ProvideFeverTriageViewModelFactory.create(
            builder.remindersModule, remindersViewModelImplProvider);
    this.profileDeeplinkActionManagerMembersInjector =
        ProfileDeeplinkActionManager_MembersInjector.create(
            provideDataStoreProvider, provideFeverTriageViewModelProvider);
    // The cached illness detail manager and the DataStore.
    this.illnessGuidanceFragmentMembersInjector =
        IllnessGuidanceFragment_MembersInjector.create(
            illnessDetailManagerProvider, provideDataStoreProvider);
    // Unscoped text linker from GarbevoModule, shared by this dialog and the BLE readout error
    // graph.
    this.provideTextlinkerProvider = GarbevoModule_ProvideTextlinkerFactory.create(builder.garbevoModule);
    this.deviceIncompatibleDialogMembersInjector =
        DeviceIncompatibleDialog_MembersInjector.create(
            provideTextlinkerProvider, provideSupportSDKProvider);
    this.addTemperatureFragmentMembersInjector =
        AddTemperatureFragment_MembersInjector.create(provideAppRaterProvider, provideDataStoreProvider);
    // Cached; built from the theme manager and Picasso.
    this.provideViewCustomizerProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideViewCustomizerFactory.create(
                builder.garbevoModule, provideThemeManagerProvider, providePicassoProvider));
    this.feverTriageReadoutFragmentMembersInjector =
        FeverTriageReadoutFragment_MembersInjector.create(
            provideThemeManagerProvider, provideViewCustomizerProvider, provideDataStoreProvider);
    // Cached notification manager built from the context; both reminder receivers read it.
    this.provideNotificationManagerProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideNotificationManagerFactory.create(
                builder.garbevoModule, provideContextProvider));
    this.reminderReceiverMembersInjector =
        ReminderReceiver_MembersInjector.create(
            provideDataStoreProvider, provideNotificationManagerProvider);
    // For the readout ItemViewHolder: Picasso, icon repository and context.
    this.itemViewHolderMembersInjector =
        ItemViewHolder_MembersInjector.create(
            providePicassoProvider, provideProfileIconRepositoryProvider, provideContextProvider);
    // The parser factory here is the conversation_model one; OnboardingConversationGraphImpl uses
    // the onboarding_conversation class with the same simple name.
    this.feverTriageContextProvider =
        FeverTriageContext_Factory.create(
            provideContextProvider,
            ConversationMessageParser_Factory.create(),
            provideGsonProvider,
            provideDataStoreProvider,
            provideAudioPlayerProvider);
    // Care chain: cached endpoint, a care OkHttp client from the context, its Retrofit Client,
    // then the adapter.
    this.provideGarbevoCareEndpointProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGarbevoCareEndpointFactory.create(builder.releaseApiModule));
    this.provideCareHttpClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideCareHttpClientFactory.create(builder.dataModule, provideContextProvider));
    this.provideCareHttpClientProvider2 =
        DoubleCheck.provider(
            ApiModule_ProvideCareHttpClientFactory.create(
                builder.apiModule, provideCareHttpClientProvider));
    // Care adapter; the triage, care center and registration APIs are built on it.
    this.provideGarbevoCareRestAdapterProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideGarbevoCareRestAdapterFactory.create(
                builder.releaseApiModule,
                provideGarbevoCareEndpointProvider,
                provideCareHttpClientProvider2,
                provideConverterProvider,
                provideCacheControlRequestInterceptorProvider));
    this.provideTriageApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTriageApiFactory.create(
                builder.apiModule, provideGarbevoCareRestAdapterProvider));
    // UserSettings chain: an injector with the context, then an unscoped factory, so every reader
    // gets a new object.
    this.userSettingsMembersInjector = UserSettings_MembersInjector.create(provideContextProvider);
    this.userSettingsProvider = UserSettings_Factory.create(userSettingsMembersInjector);
    // Built from the groups data store, not from any rest adapter.
    this.provideTriageFLowApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTriageFLowApiFactory.create(
                builder.apiModule, provideGroupsDataStoreProvider));
    // Depends on the triage context, triage API, user settings and triage flow API assigned just
    // above.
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
    // Unscoped factory; the cached binding below is the only thing that reads it.
    this.feverTriageViewModelImplProvider =
        FeverTriageViewModelImpl_Factory.create(feverTriageViewModelImplMembersInjector);
    // Cached: the first get() builds and injects a FeverTriageViewModelImpl. The wizard activity,
    // wizard fragment, survey fragment and illness history fragment all get that one view model.
    this.provideViewModel$garbevoApp_releaseProvider =
        DoubleCheck.provider(
            FeverTriageModule_ProvideViewModel$garbevoApp_releaseFactory.create(
                builder.feverTriageModule, feverTriageViewModelImplProvider));
    this.feverTriageWizardFragmentMembersInjector =
        FeverTriageWizardFragment_MembersInjector.create(provideViewModel$garbevoApp_releaseProvider);
    // Unscoped resolver built from the context; the fever triage ItemViewHolder injector reads it.
    this.imageDensityResolverProvider = ImageDensityResolver_Factory.create(provideContextProvider);
    this.itemViewHolderMembersInjector2 =
        com.garbevo.features.illness_history.fever_triage.model.ItemViewHolder_MembersInjector.create(
            providePicassoProvider, imageDensityResolverProvider);
    // The six base activity providers, then the reminders view model, the cached fever triage view
    // model and the audio player.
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
    // Cached; built from the location keeper only.
    this.provideLocationLiveProvider =
        DoubleCheck.provider(
            GarbevoModule_ProvideLocationLiveFactory.create(
                builder.garbevoModule, provideLocationKeeperProvider));
    // Places API on the main Garbevo rest adapter, which is separate from the Google Places API
    // built from its own adapter further down.
    this.providePlacesApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePlacesApiFactory.create(builder.apiModule, provideGarbevoRestAdapterProvider));
    // Unscoped search interactor over the groups API.
    this.provideSearchInteractorProvider =
        ApiModule_ProvideSearchInteractorFactory.create(builder.apiModule, provideGarbevoGroupsApiProvider);
    // Groups data store, location live, places API, search interactor and groups API.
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
    // Accounts chain: cached endpoint, an account OkHttp client from the context, its Client, then
    // the adapter. The auth API is the only API built on it.
    this.provideAccountsEndpointProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideAccountsEndpointFactory.create(builder.releaseApiModule));
    this.provideAccountHttpClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideAccountHttpClientFactory.create(builder.dataModule, provideContextProvider));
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
    this.provideAuthApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAuthApiFactory.create(
                builder.apiModule, provideGarbevoAccountsRestAdapterProvider));
    // Takes the auth API from the accounts adapter alongside the accounts API from the main
    // adapter.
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
    // The care center API reuses the care adapter built above.
    this.provideCareCenterApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCareCenterApiFactory.create(
                builder.apiModule, provideGarbevoCareRestAdapterProvider));
    this.provideCareCenterInteractorProvider =
        ApiModule_ProvideCareCenterInteractorFactory.create(
            builder.apiModule, provideCareCenterApiProvider);
    // The Places chain has the same shape as the care and accounts chains: endpoint, OkHttp client
    // from the context, Client, adapter, then API.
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
    // Unscoped factory; the permissions fragment gets it together with the checker it wraps.
    this.permissionsViewModelFactoryProvider =
        PermissionsViewModelFactory_Factory.create(provideAppPermissionCheckerProvider);
    this.permissionsFragmentMembersInjector =
        PermissionsFragment_MembersInjector.create(
            provideAppPermissionCheckerProvider, permissionsViewModelFactoryProvider);
    // The calibration params store comes from initialize and is unscoped.
    this.bleDeviceSettingsFragmentMembersInjector =
        BleDeviceSettingsFragment_MembersInjector.create(
            provideAppPermissionCheckerProvider, provideCalibrationParamsDataStoreProvider);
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
    // Its impl factory is built at the start of initialize3.
    this.partnersViewModelImplMembersInjector =
        PartnersViewModelImpl_MembersInjector.create(provideContextProvider);
  }

  /**
   * Last batch: partners and add-members wiring, the dialog provider, a run of single-dependency
   * injectors, and finally the application provider and the registration API provider.
   */
  private void initialize3(final Builder builder) {

    this.partnersViewModelImplProvider =
        PartnersViewModelImpl_Factory.create(partnersViewModelImplMembersInjector);

    // Unscoped partners view model, given a new impl on each get().
    this.providePartnersServicesViewModelProvider =
        PartnersModule_ProvidePartnersServicesViewModelFactory.create(
            builder.partnersModule, partnersViewModelImplProvider);

    this.partnersFragmentMembersInjector =
        PartnersFragment_MembersInjector.create(providePartnersServicesViewModelProvider);

    // Cached: one birthday DateFormat per component, also shared with the join flow graphs.
    this.provideBirthdayFormatProvider =
        DoubleCheck.provider(
            AddMembersModule_ProvideBirthdayFormatFactory.create(
                builder.addMembersModule, provideContextProvider));

    this.addMembersViewModelImplMembersInjector =
        AddMembersViewModelImpl_MembersInjector.create(
            provideBirthdayFormatProvider, provideDataStoreProvider);

    this.addMembersViewModelImplProvider =
        AddMembersViewModelImpl_Factory.create(addMembersViewModelImplMembersInjector);

    // Unscoped AddMembersModule binding; each get() gives a new view model.
    this.provideAddMembersViewModelProvider =
        AddMembersModule_ProvideAddMembersViewModelFactory.create(
            builder.addMembersModule, addMembersViewModelImplProvider);

    this.addMembersFragmentMembersInjector =
        AddMembersFragment_MembersInjector.create(provideAddMembersViewModelProvider);

    // Cached dialog provider from AddMembersModule over a DialogProviderImpl factory with no
    // inputs. It must come before the partnerships ItemViewHolder injector below and before any
    // join flow graph is created.
    this.provideDialogProvider =
        DoubleCheck.provider(
            AddMembersModule_ProvideDialogProviderFactory.create(
                builder.addMembersModule, DialogProviderImpl_Factory.create()));

    this.itemViewHolderMembersInjector3 =
        com.garbevo.features.partnerships.aetna.members.ItemViewHolder_MembersInjector.create(
            provideDialogProvider, provideBirthdayFormatProvider);

    // This reads provideViewModel$garbevoApp_releaseProvider as it is at this point, so that field
    // must be assigned before initialize3 runs.
    this.feverTriageSurveyFragmentMembersInjector =
        FeverTriageSurveyFragment_MembersInjector.create(provideViewModel$garbevoApp_releaseProvider);

    // Only the six base activity providers.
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
   * Returns the cached LocationKeeper, the same object on every call.
   */
  @Override
  public LocationKeeper locationKeeper() {
    return provideLocationKeeperProvider.get();
  }

  /**
   * Returns the cached DataStore; repeated calls give the same instance.
   */
  @Override
  public DataStore dataStore() {
    return provideDataStoreProvider.get();
  }

  /**
   * Each call runs DataStoreModule again over the cached DataStore; whether the same store object
   * comes back depends on that module.
   */
  @Override
  public GroupsDataStore groupsDataStore() {
    return provideGroupsDataStoreProvider.get();
  }

  /**
   * Each call builds and injects a new UserSettings, because the provider is unscoped.
   */
  @Override
  public UserSettings userSettings() {
    return userSettingsProvider.get();
  }

  /**
   * Unscoped like groupsDataStore(): DataStoreModule runs on each call.
   */
  @Override
  public WiredReadingsDataStore wiredReadingsDataStore() {
    return provideWiredReadingsDataStoreProvider.get();
  }

  /**
   * Applies the application injector, whose providers are the location keeper, illness detail
   * manager, firmware API, theme manager, medication scheduler, activity callback manager, update
   * manager and app rater.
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

  /**
   * Fills GarbevoService from the service injector; its profile sync handler and calibration
   * syncer come from unscoped factories, so each injected service gets its own.
   */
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

  /**
   * Also covers the six GarbevoActivity-level members, since this injector's argument list starts
   * with them.
   */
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
   * Uses Dagger's no-op injector, so SetupThermFragment receives nothing here.
   */
  @Override
  public void inject(SetupThermFragment setupThermFragment) {
    MembersInjectors.<SetupThermFragment>noOp().injectMembers(setupThermFragment);
  }

  @Override
  public void inject(NightModeFragment nightModeFragment) {
    nightModeFragmentMembersInjector.injectMembers(nightModeFragment);
  }

  /**
   * Injects shared preferences and the audio player into the ThemeManager passed in.
   */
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
   * Injects the context, location keeper and master events store into a MasterEvent.Builder the
   * caller created.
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

  @Override
  public void inject(ReadoutMvpPresenterImpl readoutMvpPresenterImpl) {
    readoutMvpPresenterImplMembersInjector.injectMembers(readoutMvpPresenterImpl);
  }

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
   * For the readout ItemViewHolder only. The overloads below take other ItemViewHolder classes,
   * and Java picks the overload from the argument's static type.
   */
  @Override
  public void inject(ItemViewHolder itemViewHolder) {
    itemViewHolderMembersInjector.injectMembers(itemViewHolder);
  }

  @Override
  public void inject(FeverTriageWizardFragment fragment) {
    feverTriageWizardFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fever triage ItemViewHolder: Picasso and an image density resolver.
   */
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
   * No-op: the fab ItemViewHolder receives nothing.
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

  /**
   * Partnerships members ItemViewHolder: dialog provider and birthday format.
   */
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
   * Each call builds a new onboarding graph with its own cached view model and handler. Two calls
   * give two graphs that share only the outer providers.
   */
  @Override
  public OnboardingConversationGraph plus(OnboardingConversationModule onboardingConversationModule) {
    return new OnboardingConversationGraphImpl(onboardingConversationModule);
  }

  /**
   * Each call builds a new group graph around the given module, so its cached group id, feed view
   * model and formats belong to that graph only.
   */
  @Override
  public GroupDetailsGraph plus(GroupDetailsModule groupDetailsModule) {
    return new GroupDetailsGraphImpl(groupDetailsModule);
  }

  /**
   * Builds a new graph on each call; it reads the outer application provider, which build() has
   * already assigned in initialize3.
   */
  @Override
  public IllnessHistoryGraph plus(IllnessHistoryModule illnessHistoryModule) {
    return new IllnessHistoryGraphImpl(illnessHistoryModule);
  }

  /**
   * Builds a new graph on each call, with its own cached unassigned-items view model shared by the
   * activity and fragment it injects.
   */
  @Override
  public UnassignedReadingsGraph plus(UnassignedReadingsModule unassignedReadingsModule) {
    return new UnassignedReadingsGraphImpl(unassignedReadingsModule);
  }

  /**
   * Builds a new graph on each call; nothing in it is cached.
   */
  @Override
  public BleReadoutErrorGraph plus(BleReadoutErrorModule bleReadoutErrorModule) {
    return new BleReadoutErrorGraphImpl(bleReadoutErrorModule);
  }

  /**
   * Builds a new graph on each call; nothing in it is cached.
   */
  @Override
  public EditEntryGraph plus(EditEntryModule editEntryModule) {
    return new EditEntryGraphImpl(editEntryModule);
  }

  /**
   * Builds a new graph on each call, with its own cached registration view model.
   */
  @Override
  public AetnaRegistrationGraph plus(AetnaRegistrationModule aetnaRegistrationModule) {
    return new AetnaRegistrationGraphImpl(aetnaRegistrationModule);
  }

  /**
   * Graph for the registration activity and fragment. Its data API and view model are built here,
   * and every other input comes from outer fields read through DaggerGarbevoComponent.this. The
   * view model impl is cached per graph, so the activity and fragment injected from one graph
   * share it.
   */
  private final class AetnaRegistrationGraphImpl implements AetnaRegistrationGraph {
    /**
     * Checked non-null in the constructor.
     */
    private final AetnaRegistrationModule aetnaRegistrationModule;

    /**
     * Module binding over the cached impl; not wrapped itself.
     */
    private Provider<AetnaRegistrationViewModel> provideAetnaRegistrationViewModelProvider;

    /**
     * Unscoped: the module is given a new data API impl on each get().
     */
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
     * Rejects a null module with Preconditions.checkNotNull before any wiring happens.
     */
    private AetnaRegistrationGraphImpl(AetnaRegistrationModule aetnaRegistrationModuleParam) {
      this.aetnaRegistrationModule = Preconditions.checkNotNull(aetnaRegistrationModuleParam);
      initialize();
    }

    /**
     * Builds the data API injector, impl factory and binding, then the view model chain, then the
     * two screen injectors, in dependency order.
     */
    private void initialize() {
      // Context and Gson from the outer component.
      this.aetnaRegistrationDataApiImplMembersInjector =
          AetnaRegistrationDataApiImpl_MembersInjector.create(DaggerGarbevoComponent.this.provideContextProvider, DaggerGarbevoComponent.this.provideGsonProvider);
      this.aetnaRegistrationDataApiImplProvider =
          AetnaRegistrationDataApiImpl_Factory.create(aetnaRegistrationDataApiImplMembersInjector);
      this.provideRegistrationDataApiProvider =
          AetnaRegistrationModule_ProvideRegistrationDataApiFactory.create(
              aetnaRegistrationModule, aetnaRegistrationDataApiImplProvider);
      // Six inputs: installation id, this graph's data API, the registration API on the care
      // adapter, DataStore, context and Gson.
      this.aetnaRegistrationViewModelImplMembersInjector =
          AetnaRegistrationViewModelImpl_MembersInjector.create(
              DaggerGarbevoComponent.this.provideInstallationIdProvider,
              provideRegistrationDataApiProvider,
              DaggerGarbevoComponent.this.provideAetnaApiProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.provideContextProvider,
            DaggerGarbevoComponent.this.provideGsonProvider);
      // Cached per graph: the first get() builds and injects the impl, and later calls reuse it.
      this.aetnaRegistrationViewModelImplProvider =
          DoubleCheck.provider(
              AetnaRegistrationViewModelImpl_Factory.create(
                  aetnaRegistrationViewModelImplMembersInjector));
      this.provideAetnaRegistrationViewModelProvider =
          AetnaRegistrationModule_ProvideAetnaRegistrationViewModelFactory.create(
              aetnaRegistrationModule, aetnaRegistrationViewModelImplProvider);
      // The six base activity providers from the outer component, then this graph's view model,
      // then the support SDK and the sponsor data API.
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
      // The view model plus the outer cached dialog provider.
      this.aetnaRegistrationFragmentMembersInjector =
          AetnaRegistrationFragment_MembersInjector.create(
              provideAetnaRegistrationViewModelProvider,
              DaggerGarbevoComponent.this.provideDialogProvider);
    }

    @Override
    public void inject(AetnaRegistrationActivity activity) {
      this.aetnaRegistrationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AetnaRegistrationFragment fragment) {
      this.aetnaRegistrationFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for editing one entry. Everything comes from the EditEntryModule instance passed in plus
   * outer fields, and none of its providers are cached. Its itemViewHolderMembersInjector and
   * provideViewModel$garbevoApp_releaseProvider fields hide the outer fields of the same names.
   */
  private final class EditEntryGraphImpl implements EditEntryGraph {
    private final EditEntryModule editEntryModule;

    /**
     * Injector for the edit model ItemViewHolder, not the readout one held by the outer field of
     * this name.
     */
    private MembersInjector<com.garbevo.features.illness_history.edit.model.ItemViewHolder>
        itemViewHolderMembersInjector;

    /**
     * Date format from the module; it and the two time formats below are unscoped and go only to
     * the ItemViewHolder.
     */
    private Provider<DateFormat> provideDateFormatProvider;

    private Provider<DateFormat> provideTimeFormatProvider;

    private Provider<DateFormat> provideTimeFormatAMPMProvider;

    /**
     * Edit type, profile id and entry id come straight from the module, and both view model
     * injectors read all three.
     */
    private Provider<Type> provideEditTypeProvider;

    private Provider<Long> provideProfileIdProvider;

    private Provider<Long> provideEntryIdProvider;

    /**
     * Module-provided; only the reading view model reads it.
     */
    private Provider<FeverResolver> provideFeverResolverProvider;

    /**
     * Module-provided account settings; only the reading view model reads them.
     */
    private Provider<AccountSettings> provideAccountSettingsProvider;

    private MembersInjector<EditReadingEntryViewModel> editReadingEntryViewModelMembersInjector;

    /**
     * Unscoped: each get() builds and injects a new reading view model.
     */
    private Provider<EditReadingEntryViewModel> editReadingEntryViewModelProvider;

    private MembersInjector<EditMedicationEntryViewModel>
        editMedicationEntryViewModelMembersInjector;

    /**
     * Unscoped medication view model factory.
     */
    private Provider<EditMedicationEntryViewModel> editMedicationEntryViewModelProvider;

    /**
     * EditEntryViewModel binding; inside this graph it hides the outer FeverTriageViewModel field
     * of the same name.
     */
    private Provider<EditEntryViewModel> provideViewModel$garbevoApp_releaseProvider;

    private MembersInjector<EditEntryFragment> editEntryFragmentMembersInjector;

    private EditEntryGraphImpl(EditEntryModule module) {
      this.editEntryModule = Preconditions.checkNotNull(module);
      initialize();
    }

    /**
     * The formats and the ItemViewHolder come first, then the ids and resolvers the two view
     * models need, then the choosing binding and the fragment injector.
     */
    private void initialize() {
      this.provideDateFormatProvider = EditEntryModule_ProvideDateFormatFactory.create(editEntryModule);

      this.provideTimeFormatProvider = EditEntryModule_ProvideTimeFormatFactory.create(editEntryModule);

      this.provideTimeFormatAMPMProvider =
          EditEntryModule_ProvideTimeFormatAMPMFactory.create(editEntryModule);

      // Picasso and the icon repository are read through DaggerGarbevoComponent.this.
      this.itemViewHolderMembersInjector =
          com.garbevo.features.illness_history.edit.model.ItemViewHolder_MembersInjector.create(
              provideDateFormatProvider,
              provideTimeFormatProvider,
              provideTimeFormatAMPMProvider,
              DaggerGarbevoComponent.this.providePicassoProvider,
              DaggerGarbevoComponent.this.provideProfileIconRepositoryProvider);

      this.provideEditTypeProvider = EditEntryModule_ProvideEditTypeFactory.create(editEntryModule);

      this.provideProfileIdProvider = EditEntryModule_ProvideProfileIdFactory.create(editEntryModule);

      this.provideEntryIdProvider = EditEntryModule_ProvideEntryIdFactory.create(editEntryModule);

      this.provideFeverResolverProvider =
          EditEntryModule_ProvideFeverResolverFactory.create(editEntryModule);

      this.provideAccountSettingsProvider =
          EditEntryModule_ProvideAccountSettingsFactory.create(editEntryModule);

      // Context and DataStore come from the outer component; type, ids, resolver and settings come
      // from this module.
      this.editReadingEntryViewModelMembersInjector =
          EditReadingEntryViewModel_MembersInjector.create(
              DaggerGarbevoComponent.this.provideContextProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              provideEditTypeProvider,
              provideProfileIdProvider,
              provideEntryIdProvider,
              provideFeverResolverProvider,
              provideAccountSettingsProvider);

      this.editReadingEntryViewModelProvider =
          EditReadingEntryViewModel_Factory.create(editReadingEntryViewModelMembersInjector);

      // Shares the type and ids with the reading view model, then takes the outer medication
      // store, medication dose API and medication scheduler.
      this.editMedicationEntryViewModelMembersInjector =
          EditMedicationEntryViewModel_MembersInjector.create(
              DaggerGarbevoComponent.this.provideContextProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              provideEditTypeProvider,
              provideProfileIdProvider,
              provideEntryIdProvider,
              DaggerGarbevoComponent.this.provideMedicationDataStoreProvider,
              DaggerGarbevoComponent.this.provideMedicationDoseApiProvider,
              DaggerGarbevoComponent.this.provideMedicationRemindersSchedulerProvider);

      this.editMedicationEntryViewModelProvider =
          EditMedicationEntryViewModel_Factory.create(editMedicationEntryViewModelMembersInjector);

      // The module receives both view model providers; which one serves a given edit is decided
      // inside EditEntryModule.
      this.provideViewModel$garbevoApp_releaseProvider =
          EditEntryModule_ProvideViewModel$garbevoApp_releaseFactory.create(
              editEntryModule,
              editReadingEntryViewModelProvider,
              editMedicationEntryViewModelProvider);

      // View model binding, the outer medication store and Gson.
      this.editEntryFragmentMembersInjector =
          EditEntryFragment_MembersInjector.create(
              provideViewModel$garbevoApp_releaseProvider,
              DaggerGarbevoComponent.this.provideMedicationDataStoreProvider,
              DaggerGarbevoComponent.this.provideGsonProvider);
    }

    @Override
    public void inject(
        com.garbevo.features.illness_history.edit.model.ItemViewHolder holder) {
      this.itemViewHolderMembersInjector.injectMembers(holder);
    }

    @Override
    public void inject(EditEntryFragment fragment) {
      this.editEntryFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for the onboarding conversation fragment. Its view model and handler are cached per
   * graph, and the handler is built over the same cached view model the fragment gets, so both see
   * one object.
   */
  private final class OnboardingConversationGraphImpl implements OnboardingConversationGraph {
    private final OnboardingConversationModule onboardingConversationModule;

    /**
     * Cached and built with no dependencies.
     */
    private Provider<ConversationViewModel> conversationViewModelProvider;

    /**
     * Typing timeout bounds from the module and the context; unscoped.
     */
    private Provider<Integer> provideConversationTypingTimeoutMinProvider;

    private Provider<Integer> provideConversationTypingTimeoutMaxProvider;

    /**
     * Module preferences built from the context. This field hides the outer one of the same name,
     * which is why outer fields in this graph are written with DaggerGarbevoComponent.this.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * Module-provided, with no inputs.
     */
    private Provider<AccountSettings> provideAccountSettingsProvider;

    /**
     * Raw and unscoped; its only reader is the cached handler binding.
     */
    private Provider conversationContextProvider;

    /**
     * Cached; built from the conversation context provider and the cached view model.
     */
    private Provider<ConversationHandler> conversationHandlerProvider;

    private MembersInjector<OnboardingConversationFragment>
        onboardingConversationFragmentMembersInjector;

    private OnboardingConversationGraphImpl(
        OnboardingConversationModule module) {
      this.onboardingConversationModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      // The view model comes first because the handler and fragment injectors both read it.
      this.conversationViewModelProvider =
          DoubleCheck.provider(ConversationViewModel_Factory.create());

      this.provideConversationTypingTimeoutMinProvider =
          OnboardingConversationModule_ProvideConversationTypingTimeoutMinFactory.create(
              onboardingConversationModule, DaggerGarbevoComponent.this.provideContextProvider);

      this.provideConversationTypingTimeoutMaxProvider =
          OnboardingConversationModule_ProvideConversationTypingTimeoutMaxFactory.create(
              onboardingConversationModule, DaggerGarbevoComponent.this.provideContextProvider);

      this.provideSharedPreferencesProvider =
          OnboardingConversationModule_ProvideSharedPreferencesFactory.create(
              onboardingConversationModule, DaggerGarbevoComponent.this.provideContextProvider);

      this.provideAccountSettingsProvider =
          OnboardingConversationModule_ProvideAccountSettingsFactory.create(onboardingConversationModule);

      // Min and max timeouts, this graph's preferences, a parser from the onboarding package,
      // account settings, and the outer DataStore and context.
      this.conversationContextProvider =
          ConversationContext_Factory.create(
              provideConversationTypingTimeoutMinProvider,
              provideConversationTypingTimeoutMaxProvider,
              provideSharedPreferencesProvider,
              com.garbevo.features.onboarding_conversation.model.ConversationMessageParser_Factory.create(),
              provideAccountSettingsProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.provideContextProvider);

      // Cached: the first get() builds the handler with a conversation context and the graph's one
      // view model.
      this.conversationHandlerProvider =
          DoubleCheck.provider(
              ConversationHandler_Factory.create(
                  conversationContextProvider, conversationViewModelProvider));

      // View model, handler, icon repository and DataStore.
      this.onboardingConversationFragmentMembersInjector =
          OnboardingConversationFragment_MembersInjector.create(
              conversationViewModelProvider,
              conversationHandlerProvider,
              DaggerGarbevoComponent.this.provideProfileIconRepositoryProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider);
    }

    @Override
    public void inject(OnboardingConversationFragment fragment) {
      this.onboardingConversationFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for the unassigned readings activity and fragment, which share one cached view model per
   * graph.
   */
  private final class UnassignedReadingsGraphImpl implements UnassignedReadingsGraph {
    private final UnassignedReadingsModule unassignedReadingsModule;

    /**
     * Cached per graph: the activity and AssignBleReadingsFragment get the same view model.
     */
    private Provider<UnassignedItemsViewModel> provideUnassignedItemsViewModelProvider;

    private MembersInjector<UnassignedReadingsActivity> unassignedReadingsActivityMembersInjector;

    private MembersInjector<AssignBleReadingsFragment> assignBleReadingsFragmentMembersInjector;

    private UnassignedReadingsGraphImpl(UnassignedReadingsModule module) {
      this.unassignedReadingsModule = Preconditions.checkNotNull(module);
      initialize();
    }

    /**
     * Names used here without a qualifier, such as provideSharedPreferencesProvider, resolve to
     * the outer component's fields, since this graph declares none of them.
     */
    private void initialize() {
      // The module gets the outer context and DataStore.
      this.provideUnassignedItemsViewModelProvider =
          DoubleCheck.provider(
              UnassignedReadingsModule_ProvideUnassignedItemsViewModelFactory.create(
                  unassignedReadingsModule, provideContextProvider, provideDataStoreProvider));

      // The six base outer providers, then this graph's view model.
      this.unassignedReadingsActivityMembersInjector =
          UnassignedReadingsActivity_MembersInjector.create(
              provideSharedPreferencesProvider,
              provideUpdateManagerProvider,
              provideAppRaterProvider,
              provideAuthorizationMonitorProvider,
              provideDataStoreProvider,
              activityCallbackManagerProvider,
              provideUnassignedItemsViewModelProvider);

      this.assignBleReadingsFragmentMembersInjector =
          AssignBleReadingsFragment_MembersInjector.create(
              provideUnassignedItemsViewModelProvider, provideDataStoreProvider);
    }

    @Override
    public void inject(UnassignedReadingsActivity activity) {
      this.unassignedReadingsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AssignBleReadingsFragment fragment) {
      this.assignBleReadingsFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for BleReadoutErrorFragment; its view model binding is unscoped, so each get() asks the
   * module again.
   */
  private final class BleReadoutErrorGraphImpl implements BleReadoutErrorGraph {
    private final BleReadoutErrorModule bleReadoutErrorModule;

    private Provider<BleReadoutErrorViewModel> provideErrorViewModelProvider;

    private MembersInjector<BleReadoutErrorFragment> bleReadoutErrorFragmentMembersInjector;

    private BleReadoutErrorGraphImpl(BleReadoutErrorModule module) {
      this.bleReadoutErrorModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      // Context and text linker come from outer fields.
      this.provideErrorViewModelProvider =
          BleReadoutErrorModule_ProvideErrorViewModelFactory.create(
              bleReadoutErrorModule, provideContextProvider, provideTextlinkerProvider);

      // Support SDK and view model.
      this.bleReadoutErrorFragmentMembersInjector =
          BleReadoutErrorFragment_MembersInjector.create(
              provideSupportSDKProvider, provideErrorViewModelProvider);
    }

    @Override
    public void inject(BleReadoutErrorFragment fragment) {
      this.bleReadoutErrorFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Several of these fields use raw MembersInjector and Provider types, so wiring them gets no
   * generic type checking at compile time.
   * <p>
   * Graph scoped to one group's detail screens; bindings wrapped in DoubleCheck are created once
   * per GroupDetailsGraphImpl instance, so every screen injected from the same graph shares them.
   * <p>
   * Graph for one group's details screen. Its providers for group info, group id, feed view model,
   * image density, group authorization and membership data are read directly by the nested graphs
   * below, so every nested graph sees the same group as the instance that created it.
   */
  private final class GroupDetailsGraphImpl implements GroupDetailsGraph {
    /**
     * Seven inputs: group id, context, groups API, promo area API, group messages API, groups data
     * store and image density resolver.
     */
    private MembersInjector groupDetailsViewModelImplMembersInjector;

    /**
     * Unscoped; each get() builds a new impl.
     */
    private Provider groupDetailsViewModelImplProvider;

    /**
     * Eleven inputs: context, group id, installation id, group messages API, groups API, promo
     * area API, image density, DataStore, groups data store, Gson and request authorizer.
     */
    private MembersInjector groupFeedViewModelImplMembersInjector;

    /**
     * Unscoped; its only reader is the cached feed view model binding.
     */
    private Provider groupFeedViewModelImplProvider;

    /**
     * Context, Picasso, icon repository, both view models and the three day formats.
     */
    private MembersInjector<FeedItemViewHolder> feedItemViewHolderMembersInjector;

    /**
     * Group id only.
     */
    private MembersInjector<GroupAuthorizationMonitorImpl>
        groupAuthorizationMonitorImplMembersInjector;

    /**
     * Unscoped; its only reader is the cached authorized-activity binding.
     */
    private Provider<GroupAuthorizationMonitorImpl> groupAuthorizationMonitorImplProvider;

    /**
     * Group id, both view models, DataStore, group info, user settings and permission checker.
     */
    private MembersInjector<GroupFeedFragment> groupFeedFragmentMembersInjector;

    /**
     * Context, group id, installation id and group messages API.
     */
    private MembersInjector<GroupMessagesViewModelImpl> groupMessagesViewModelImplMembersInjector;

    private Provider<GroupMessagesViewModelImpl> groupMessagesViewModelImplProvider;

    /**
     * The six base activity providers, then the authorized activity binding and the groups data
     * store.
     */
    private MembersInjector<GroupMessagesActivity> groupMessagesActivityMembersInjector;

    /**
     * Groups data store, post message view model, group id and Gson.
     */
    private MembersInjector<GroupMessagesFragment> groupMessagesFragmentMembersInjector;

    /**
     * Checked non-null; every group-level binding below comes from it.
     */
    private final GroupDetailsModule groupDetailsModule;

    /**
     * Cached UUID from the module: the group id seen by every view model and nested graph built
     * from this instance.
     */
    private Provider<UUID> provideGroupIdProvider;

    /**
     * Cached per group graph and built from the module and the context; it is a different field
     * from the outer imageDensityResolverProvider.
     */
    private Provider<ImageDensityResolver> provideImageDensityResolvedProvider;

    /**
     * Unscoped module binding; this graph does not cache the detail view model.
     */
    private Provider<GroupDetailsViewModel> provideGroupDetailsViewModelProvider;

    /**
     * Cached per graph: the feed fragment, the feed item holders and any GroupDetailsActivity from
     * a join graph share one feed view model.
     */
    private Provider<GroupFeedViewModel> provideGroupFeedViewModelProvider;

    /**
     * Cached group info from the module and the groups data store; read by the feed fragment,
     * group settings and GroupDetailsActivity.
     */
    private Provider<GroupInfo> provideGroupInfoProvider;

    /**
     * The first of three cached day formats built from the module and the context; only
     * FeedItemViewHolder consumes them.
     */
    private Provider<DateFormat> provideDateFormatForDayProvider;

    private Provider<DateFormat> provideDateFormatForDayThisYearProvider;

    private Provider<DateFormat> provideDateFormatForDayOtherYearProvider;

    /**
     * Cached GroupMessagesViewModel; the post message activity and the messages fragment share it.
     */
    private Provider<GroupMessagesViewModel> providePostMessageViewModelProvider;

    /**
     * Cached GroupAuthorizationMonitor from the module, over an impl injected with the group id.
     * It is read by the post message, messages, thermometer, nurse note and group details
     * activities.
     */
    private Provider<GroupAuthorizationMonitor> provideAuthorizedActivityProvider;

    /**
     * The six base activity providers, the post message view model, a LoadingView factory, the
     * authorized activity binding and the groups data store.
     */
    private MembersInjector<PostMessageActivity> postMessageActivityMembersInjector;

    /**
     * Cached and assigned last in initialize. Only the join and settings graphs read it, and they
     * are created after this constructor returns.
     */
    private Provider<GroupMembershipData> provideMembershipDataProvider;

    private GroupDetailsGraphImpl(GroupDetailsModule groupDetailsModule) {
      this.groupDetailsModule = Preconditions.checkNotNull(groupDetailsModule);
      initialize();
    }

    /**
     * Order: group id and density resolver first, since both view models read them; view models
     * before the fragment and holder injectors; the authorized activity binding before the two
     * activity injectors that read it.
     */
    private void initialize() {
      this.provideGroupIdProvider = DoubleCheck.provider(GroupDetailsModule_ProvideGroupIdFactory.create(groupDetailsModule));
      this.provideImageDensityResolvedProvider = DoubleCheck.provider(GroupDetailsModule_ProvideImageDensityResolvedFactory.create(groupDetailsModule, provideContextProvider));
      this.groupDetailsViewModelImplMembersInjector = GroupDetailsViewModelImpl_MembersInjector.create(provideGroupIdProvider, provideContextProvider, provideGarbevoGroupsApiProvider, providePromoAreaApiProvider, provideGarbevoGroupMessagesApiProvider, provideGroupsDataStoreProvider, provideImageDensityResolvedProvider);
      this.groupDetailsViewModelImplProvider = GroupDetailsViewModelImpl_Factory.create(groupDetailsViewModelImplMembersInjector);
      this.provideGroupDetailsViewModelProvider = GroupDetailsModule_ProvideGroupDetailsViewModelFactory.create(groupDetailsModule, groupDetailsViewModelImplProvider);
      this.groupFeedViewModelImplMembersInjector = GroupFeedViewModelImpl_MembersInjector.create(provideContextProvider, provideGroupIdProvider, provideInstallationIdProvider, provideGarbevoGroupMessagesApiProvider, provideGarbevoGroupsApiProvider, providePromoAreaApiProvider, provideImageDensityResolvedProvider, provideDataStoreProvider, provideGroupsDataStoreProvider, provideGsonProvider, provideRequestAuthorizerProvider);
      this.groupFeedViewModelImplProvider = GroupFeedViewModelImpl_Factory.create(groupFeedViewModelImplMembersInjector);
      // Cached on top of an unscoped impl factory, which gives one feed view model per group
      // graph.
      this.provideGroupFeedViewModelProvider = DoubleCheck.provider(GroupDetailsModule_ProvideGroupFeedViewModelFactory.create(groupDetailsModule, groupFeedViewModelImplProvider));
      this.provideGroupInfoProvider = DoubleCheck.provider(GroupDetailsModule_ProvideGroupInfoFactory.create(groupDetailsModule, provideGroupsDataStoreProvider));
      this.groupFeedFragmentMembersInjector = GroupFeedFragment_MembersInjector.create(provideGroupIdProvider, provideGroupDetailsViewModelProvider, provideGroupFeedViewModelProvider, provideDataStoreProvider, provideGroupInfoProvider, userSettingsProvider, provideAppPermissionCheckerProvider);
      this.provideDateFormatForDayProvider = DoubleCheck.provider(GroupDetailsModule_ProvideDateFormatForDayFactory.create(groupDetailsModule, provideContextProvider));
      this.provideDateFormatForDayThisYearProvider = DoubleCheck.provider(GroupDetailsModule_ProvideDateFormatForDayThisYearFactory.create(groupDetailsModule, provideContextProvider));
      this.provideDateFormatForDayOtherYearProvider = DoubleCheck.provider(GroupDetailsModule_ProvideDateFormatForDayOtherYearFactory.create(groupDetailsModule, provideContextProvider));
      this.feedItemViewHolderMembersInjector = FeedItemViewHolder_MembersInjector.create(provideContextProvider, providePicassoProvider, provideProfileIconRepositoryProvider, provideGroupDetailsViewModelProvider, provideGroupFeedViewModelProvider, provideDateFormatForDayProvider, provideDateFormatForDayThisYearProvider, provideDateFormatForDayOtherYearProvider);
      this.groupMessagesViewModelImplMembersInjector = GroupMessagesViewModelImpl_MembersInjector.create(provideContextProvider, provideGroupIdProvider, provideInstallationIdProvider, provideGarbevoGroupMessagesApiProvider);
      this.groupMessagesViewModelImplProvider = GroupMessagesViewModelImpl_Factory.create(groupMessagesViewModelImplMembersInjector);
      this.providePostMessageViewModelProvider = DoubleCheck.provider(GroupDetailsModule_ProvidePostMessageViewModelFactory.create(groupDetailsModule, groupMessagesViewModelImplProvider));
      this.groupAuthorizationMonitorImplMembersInjector = GroupAuthorizationMonitorImpl_MembersInjector.create(provideGroupIdProvider);
      this.groupAuthorizationMonitorImplProvider = GroupAuthorizationMonitorImpl_Factory.create(groupAuthorizationMonitorImplMembersInjector);
      this.provideAuthorizedActivityProvider = DoubleCheck.provider(GroupDetailsModule_ProvideAuthorizedActivityFactory.create(groupDetailsModule, groupAuthorizationMonitorImplProvider));
      // LoadingView_Factory.create() is passed in as a provider with no inputs.
      this.postMessageActivityMembersInjector = PostMessageActivity_MembersInjector.create(provideSharedPreferencesProvider, provideUpdateManagerProvider, provideAppRaterProvider, provideAuthorizationMonitorProvider, provideDataStoreProvider, activityCallbackManagerProvider, providePostMessageViewModelProvider, LoadingView_Factory.create(), provideAuthorizedActivityProvider, provideGroupsDataStoreProvider);
      this.groupMessagesFragmentMembersInjector = GroupMessagesFragment_MembersInjector.create(provideGroupsDataStoreProvider, providePostMessageViewModelProvider, provideGroupIdProvider, provideGsonProvider);
      this.groupMessagesActivityMembersInjector = GroupMessagesActivity_MembersInjector.create(provideSharedPreferencesProvider, provideUpdateManagerProvider, provideAppRaterProvider, provideAuthorizationMonitorProvider, provideDataStoreProvider, activityCallbackManagerProvider, provideAuthorizedActivityProvider, provideGroupsDataStoreProvider);
      this.provideMembershipDataProvider = DoubleCheck.provider(GroupDetailsModule_ProvideMembershipDataFactory.create(groupDetailsModule));
    }

    /**
     * No-op injector: GroupFeedAdapter receives nothing.
     */
    @Override
    public void inject(GroupFeedAdapter groupFeedAdapter) {
      MembersInjectors.<GroupFeedAdapter>noOp().injectMembers(groupFeedAdapter);
    }

    @Override
    public void inject(GroupFeedFragment groupFeedFragment) {
      groupFeedFragmentMembersInjector.injectMembers(groupFeedFragment);
    }

    @Override
    public void inject(FeedItemViewHolder feedItemViewHolder) {
      feedItemViewHolderMembersInjector.injectMembers(feedItemViewHolder);
    }

    @Override
    public void inject(PostMessageActivity postMessageActivity) {
      postMessageActivityMembersInjector.injectMembers(postMessageActivity);
    }

    @Override
    public void inject(GroupMessagesFragment groupMessagesFragment) {
      groupMessagesFragmentMembersInjector.injectMembers(groupMessagesFragment);
    }

    @Override
    public void inject(GroupMessagesActivity groupMessagesActivity) {
      groupMessagesActivityMembersInjector.injectMembers(groupMessagesActivity);
    }

    /**
     * Each call gives a new join graph with its own cached join view model, reading this group
     * graph's providers.
     */
    @Override
    public JoinGroupGraph plus(JoinGroupModule joinGroupModule) {
      return new JoinGroupGraphImpl(joinGroupModule);
    }

    /**
     * Builds a new settings graph on each call, over this group's id, info and membership data.
     */
    @Override
    public GroupSettingsGraph plus(GroupSettingsModule groupSettingsModule) {
      return new GroupSettingsGraphImpl(groupSettingsModule);
    }

    /**
     * Builds a new nurse note graph on each call.
     */
    @Override
    public NurseNoteGraph plus(NurseNoteModule nurseNoteModule) {
      return new NurseNoteGraphImpl(nurseNoteModule);
    }

    /**
     * Builds a new thermometer graph on each call, with its own cached view model.
     */
    @Override
    public ThermometerManagementGraph plus(ThermometerManagementModule thermometerManagementModule) {
      return new ThermometerManagementGraphImpl(thermometerManagementModule);
    }

    /**
     * Child graph created from a GroupDetailsGraphImpl; as an inner class it reaches the
     * group-scoped providers such as the group id through the enclosing instance.
     * <p>
     * Graph for the thermometer management activity and its two fragments. They share a single
     * view model, held by the DoubleCheck provider below.
     */
    private final class ThermometerManagementGraphImpl implements ThermometerManagementGraph {
      private final ThermometerManagementModule thermometerManagementModule;

      /**
       * Groups API and group id; the group id resolves to the field of the enclosing
       * GroupDetailsGraphImpl.
       */
      private MembersInjector<ThermometerManagementViewModelImpl> thermometerManagementViewModelImplMembersInjector;

      private Provider<ThermometerManagementViewModelImpl> thermometerManagementViewModelImplProvider;

      private Provider<ThermometerManagementViewModel> provideThermometerManagementViewModelProvider;

      private MembersInjector<ThermometerManagementFragment> thermometerManagementFragmentMembersInjector;

      private MembersInjector<ThermometerConfirmationFragment> thermometerConfirmationFragmentMembersInjector;

      private MembersInjector<ThermometerManagementActivity> thermometerManagementActivityMembersInjector;

      private ThermometerManagementGraphImpl(ThermometerManagementModule thermometerManagementModule) {
        this.thermometerManagementModule = Preconditions.checkNotNull(thermometerManagementModule);
        initialize();
      }

      /**
       * Unqualified names resolve innermost first: this graph, then the enclosing group graph,
       * then the outer component. So provideGroupIdProvider and provideAuthorizedActivityProvider
       * come from the group graph.
       */
      private void initialize() {
        this.thermometerManagementViewModelImplMembersInjector = ThermometerManagementViewModelImpl_MembersInjector
            .create(provideGarbevoGroupsApiProvider, provideGroupIdProvider);
        this.thermometerManagementViewModelImplProvider = ThermometerManagementViewModelImpl_Factory
            .create(thermometerManagementViewModelImplMembersInjector);
        this.provideThermometerManagementViewModelProvider = DoubleCheck
            .provider(ThermometerManagementModule_ProvideThermometerManagementViewModelFactory
                .create(thermometerManagementModule, thermometerManagementViewModelImplProvider));
        // The six base activity providers, the cached view model and the group graph's authorized
        // activity binding.
        this.thermometerManagementActivityMembersInjector = ThermometerManagementActivity_MembersInjector
            .create(provideSharedPreferencesProvider, provideUpdateManagerProvider,
                provideAppRaterProvider, provideAuthorizationMonitorProvider,
                provideDataStoreProvider, activityCallbackManagerProvider,
                provideThermometerManagementViewModelProvider, provideAuthorizedActivityProvider);
        this.thermometerManagementFragmentMembersInjector = ThermometerManagementFragment_MembersInjector
            .create(provideThermometerManagementViewModelProvider);
        this.thermometerConfirmationFragmentMembersInjector = ThermometerConfirmationFragment_MembersInjector
            .create(provideThermometerManagementViewModelProvider);
      }

      @Override
      public void inject(ThermometerManagementActivity activity) {
        thermometerManagementActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(ThermometerManagementFragment fragment) {
        thermometerManagementFragmentMembersInjector.injectMembers(fragment);
      }

      @Override
      public void inject(ThermometerConfirmationFragment fragment) {
        thermometerConfirmationFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Graph for PostNurseNoteActivity within one group graph; its view model binding is unscoped,
     * so nothing here is cached.
     */
    private final class NurseNoteGraphImpl implements NurseNoteGraph {
      private final NurseNoteModule nurseNoteModule;

      private Provider<NurseNoteViewModelImpl> nurseNoteViewModelImplProvider;

      private Provider<NurseNoteViewModel> provideNurseNoteViewModelProvider;

      private MembersInjector<NurseNoteViewModelImpl> nurseNoteViewModelImplMembersInjector;

      private MembersInjector<PostNurseNoteActivity> postNurseNoteActivityMembersInjector;

      private NurseNoteGraphImpl(NurseNoteModule nurseNoteModuleParam) {
        this.nurseNoteModule = Preconditions.checkNotNull(nurseNoteModuleParam);
        initialize();
      }

      private void initialize() {
        // Group id from the enclosing group graph, then installation id, groups API, group
        // messages API and context from the outer component.
        this.nurseNoteViewModelImplMembersInjector = NurseNoteViewModelImpl_MembersInjector
            .create(provideGroupIdProvider, provideInstallationIdProvider,
                provideGarbevoGroupsApiProvider,
                provideGarbevoGroupMessagesApiProvider, provideContextProvider);
        this.nurseNoteViewModelImplProvider = NurseNoteViewModelImpl_Factory
            .create(nurseNoteViewModelImplMembersInjector);
        this.provideNurseNoteViewModelProvider = NurseNoteModule_ProvideNurseNoteViewModelFactory
            .create(nurseNoteModule, nurseNoteViewModelImplProvider);
        // The six base activity providers, the view model, a LoadingView factory, the group
        // graph's authorized activity binding and user settings.
        this.postNurseNoteActivityMembersInjector = PostNurseNoteActivity_MembersInjector
            .create(provideSharedPreferencesProvider, provideUpdateManagerProvider,
                provideAppRaterProvider, provideAuthorizationMonitorProvider,
                provideDataStoreProvider, activityCallbackManagerProvider,
                provideNurseNoteViewModelProvider,
                LoadingView_Factory.create(), provideAuthorizedActivityProvider,
                userSettingsProvider);
      }

      @Override
      public void inject(PostNurseNoteActivity activity) {
        postNurseNoteActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Graph for GroupSettingsFragment within one group graph; the settings view model factory is
     * unscoped, so each get() builds and injects a new one.
     */
    private final class GroupSettingsGraphImpl implements GroupSettingsGraph {
      private final GroupSettingsModule groupSettingsModule;

      private Provider<GroupSettingsViewModel> groupSettingsViewModelProvider;

      private MembersInjector<GroupSettingsViewModel> groupSettingsViewModelMembersInjector;

      private MembersInjector<GroupSettingsFragment> groupSettingsFragmentMembersInjector;

      private GroupSettingsGraphImpl(GroupSettingsModule groupSettingsModuleParam) {
        this.groupSettingsModule = Preconditions.checkNotNull(groupSettingsModuleParam);
        initialize();
      }

      private void initialize() {
        // Nine inputs: group id, installation id, group info, context, groups API, DataStore,
        // groups data store, membership data and user settings. The group id, info and membership
        // data come from the enclosing graph's cached providers.
        this.groupSettingsViewModelMembersInjector = GroupSettingsViewModel_MembersInjector
            .create(provideGroupIdProvider, provideInstallationIdProvider,
                provideGroupInfoProvider, provideContextProvider,
                provideGarbevoGroupsApiProvider, provideDataStoreProvider,
                provideGroupsDataStoreProvider, provideMembershipDataProvider,
                userSettingsProvider);
        this.groupSettingsViewModelProvider = GroupSettingsViewModel_Factory
            .create(groupSettingsViewModelMembersInjector);
        this.groupSettingsFragmentMembersInjector = GroupSettingsFragment_MembersInjector
            .create(groupSettingsViewModelProvider);
      }

      @Override
      public void inject(GroupSettingsFragment fragment) {
        groupSettingsFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Graph for the join flow within one group graph: its activity, fragments and item holders.
     * Both the join view model impl and its binding are cached, so every screen injected from one
     * join graph shares one view model.
     */
    private final class JoinGroupGraphImpl implements JoinGroupGraph {
      private final JoinGroupModule joinGroupModule;

      /**
       * Cached flag from the module.
       */
      private Provider<Boolean> provideGroupJoinFlowFlagProvider;

      private Provider<JoinGroupViewModelImpl> joinGroupViewModelImplProvider;

      private Provider<JoinGroupViewModel> provideGroupJoinViewModelProvider;

      /**
       * Eleven inputs, drawn from the outer component, the group graph and this graph.
       */
      private MembersInjector<JoinGroupViewModelImpl> joinGroupViewModelImplMembersInjector;

      private MembersInjector<GroupDetailsActivity> groupDetailsActivityMembersInjector;

      private MembersInjector<WelcomeFragment> welcomeFragmentMembersInjector;

      private MembersInjector<GroupPrivacyFragment> groupPrivacyFragmentMembersInjector;

      private MembersInjector<RegisterStudentsFragment> registerStudentsFragmentMembersInjector;

      private MembersInjector<JoinGroupActivity> joinGroupActivityMembersInjector;

      /**
       * Join flow ItemViewHolder injector; it hides the outer readout injector of the same name.
       */
      private MembersInjector<com.garbevo.features.group.join_flow.model.ItemViewHolder> itemViewHolderMembersInjector;

      private MembersInjector<ThermometerDeliveryFragment> thermometerDeliveryFragmentMembersInjector;

      private MembersInjector<NotificationsPermissionFragment> notificationsPermissionFragmentMembersInjector;

      private JoinGroupGraphImpl(JoinGroupModule joinGroupModuleParam) {
        this.joinGroupModule = Preconditions.checkNotNull(joinGroupModuleParam);
        initialize();
      }

      /**
       * The flag comes first, then the impl injector that reads it, then the cached impl and
       * binding, then the screen injectors.
       */
      private void initialize() {
        this.provideGroupJoinFlowFlagProvider = DoubleCheck
            .provider(JoinGroupModule_ProvideGroupJoinFlowFlagFactory
                .create(joinGroupModule));
        this.joinGroupViewModelImplMembersInjector = JoinGroupViewModelImpl_MembersInjector
            .create(provideInstallationIdProvider, provideGroupIdProvider,
                provideGroupJoinFlowFlagProvider, provideBirthdayFormatProvider,
                provideGarbevoGroupsApiProvider, provideGroupsDataStoreProvider,
                provideDataStoreProvider, provideContextProvider,
                provideImageDensityResolvedProvider, userSettingsProvider,
                provideMembershipDataProvider);
        this.joinGroupViewModelImplProvider = DoubleCheck
            .provider(JoinGroupViewModelImpl_Factory
                .create(joinGroupViewModelImplMembersInjector));
        this.provideGroupJoinViewModelProvider = DoubleCheck
            .provider(JoinGroupModule_ProvideGroupJoinViewModelFactory
                .create(joinGroupModule, joinGroupViewModelImplProvider));
        // Fourteen inputs: six base providers, user settings, support SDK, join view model,
        // sponsor data API, a LoadingView factory, and the group graph's feed view model, group
        // info and authorized activity binding.
        this.groupDetailsActivityMembersInjector = GroupDetailsActivity_MembersInjector
            .create(provideSharedPreferencesProvider, provideUpdateManagerProvider,
                provideAppRaterProvider, provideAuthorizationMonitorProvider,
                provideDataStoreProvider, activityCallbackManagerProvider, userSettingsProvider,
                provideSupportSDKProvider, provideGroupJoinViewModelProvider,
                sponsorDataApiProvider, LoadingView_Factory.create(),
                provideGroupFeedViewModelProvider, provideGroupInfoProvider,
                provideAuthorizedActivityProvider);
        this.welcomeFragmentMembersInjector = WelcomeFragment_MembersInjector
            .create(provideGroupJoinViewModelProvider);
        this.groupPrivacyFragmentMembersInjector = GroupPrivacyFragment_MembersInjector
            .create(provideGroupJoinViewModelProvider);
        this.registerStudentsFragmentMembersInjector = RegisterStudentsFragment_MembersInjector
            .create(provideGroupJoinViewModelProvider);
        // The six base activity providers, the join view model, user settings and the sponsor data
        // API.
        this.joinGroupActivityMembersInjector = JoinGroupActivity_MembersInjector
            .create(provideSharedPreferencesProvider, provideUpdateManagerProvider,
                provideAppRaterProvider, provideAuthorizationMonitorProvider,
                provideDataStoreProvider, activityCallbackManagerProvider,
                provideGroupJoinViewModelProvider, userSettingsProvider, sponsorDataApiProvider);
        // Outer dialog provider and birthday format, both assigned in initialize3.
        this.itemViewHolderMembersInjector = com.garbevo.features.group.join_flow.model.ItemViewHolder_MembersInjector
            .create(provideDialogProvider, provideBirthdayFormatProvider);
        this.thermometerDeliveryFragmentMembersInjector = ThermometerDeliveryFragment_MembersInjector
            .create(provideGroupJoinViewModelProvider);
        this.notificationsPermissionFragmentMembersInjector = NotificationsPermissionFragment_MembersInjector
            .create(provideGroupJoinViewModelProvider);
      }

      @Override
      public void inject(GroupDetailsActivity activity) {
        groupDetailsActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(RegisterStudentsFragment registerStudentsFragment) {
        registerStudentsFragmentMembersInjector.injectMembers(registerStudentsFragment);
      }

      @Override
      public void inject(com.garbevo.features.group.join_flow.model.ItemViewHolder itemViewHolder) {
        itemViewHolderMembersInjector.injectMembers(itemViewHolder);
      }

      @Override
      public void inject(GroupPrivacyFragment groupPrivacyFragment) {
        groupPrivacyFragmentMembersInjector.injectMembers(groupPrivacyFragment);
      }

      @Override
      public void inject(JoinGroupActivity joinGroupActivity) {
        joinGroupActivityMembersInjector.injectMembers(joinGroupActivity);
      }

      @Override
      public void inject(NotificationsPermissionFragment notificationsPermissionFragment) {
        notificationsPermissionFragmentMembersInjector.injectMembers(
            notificationsPermissionFragment);
      }

      @Override
      public void inject(ThermometerDeliveryFragment thermometerDeliveryFragment) {
        thermometerDeliveryFragmentMembersInjector.injectMembers(thermometerDeliveryFragment);
      }

      @Override
      public void inject(WelcomeFragment welcomeFragment) {
        welcomeFragmentMembersInjector.injectMembers(welcomeFragment);
      }
    }
  }

  /**
   * Graph for the illness history screens of one module instance. Nothing it builds is cached, so
   * each fragment's view model comes from a separate get() call, and any objects they share come
   * from outer cached fields.
   */
  private final class IllnessHistoryGraphImpl implements IllnessHistoryGraph {
    private MembersInjector<EntriesLoader> entriesLoaderMembersInjector;
    private MembersInjector<IllnessHistoryFragment> illnessHistoryFragmentMembersInjector;
    private MembersInjector<AddMedicationEntryFragment> addMedicationEntryFragmentMembersInjector;
    private MembersInjector<AddEditMedicationDosageFragment> addEditMedicationDosageFragmentMembersInjector;
    private Provider<DateFormat> provideIllnessHistoryLongDateFormatProvider;
    /**
     * Raw injector and raw provider, which is why initialize suppresses unchecked warnings.
     */
    private MembersInjector illnessHistoryViewModelImplMembersInjector;
    private Provider illnessHistoryViewModelImplProvider;
    /**
     * Module binding over the raw impl provider; three fragments read it.
     */
    private Provider<IllnessHistoryViewModel> provideIllnessHistoryViewModelProvider;
    private MembersInjector<DefaultProfileFragment> defaultProfileFragmentMembersInjector;
    /**
     * Module-provided profile id; the loader and the view model read it.
     */
    private Provider<Long> provideUserProfileIdProvider;
    /**
     * Observable of FeverGuidanceManager, built from the module and the outer application
     * provider.
     */
    private Provider<Observable<FeverGuidanceManager>> provideFeverGuidanceManagerObservableProvider;
    /**
     * Module-provided fetch limit; the loader and the view model read it.
     */
    private Provider<Integer> provideFetchLimitProvider;

    private final IllnessHistoryModule illnessHistoryModule;

    private IllnessHistoryGraphImpl(IllnessHistoryModule illnessHistoryModule) {
      this.illnessHistoryModule = Preconditions.checkNotNull(illnessHistoryModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Profile id and fetch limit come first, since the loader injector reads both.
      this.provideUserProfileIdProvider =
          IllnessHistoryModule_ProvideUserProfileIdFactory.create(illnessHistoryModule);

      this.provideFetchLimitProvider =
          IllnessHistoryModule_ProvideFetchLimitFactory.create(illnessHistoryModule);

      this.entriesLoaderMembersInjector =
          EntriesLoader_MembersInjector.create(
              provideUserProfileIdProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.providePicassoProvider,
              provideFetchLimitProvider);

      // Needs the outer GarbevoApplication provider, so the outer component must have set it
      // before this graph is created.
      this.provideFeverGuidanceManagerObservableProvider =
          IllnessHistoryModule_ProvideFeverGuidanceManagerObservableFactory.create(
              illnessHistoryModule, DaggerGarbevoComponent.this.provideGarbevoApplicationProvider);

      // Long date format from the module and the context; only the view model uses it.
      this.provideIllnessHistoryLongDateFormatProvider =
          IllnessHistoryModule_ProvideIllnessHistoryLongDateFormatFactory.create(
              illnessHistoryModule, DaggerGarbevoComponent.this.provideContextProvider);

      // Nine inputs, four of them from this graph: profile id, fever guidance observable, fetch
      // limit and long date format.
      this.illnessHistoryViewModelImplMembersInjector =
          IllnessHistoryViewModelImpl_MembersInjector.create(
              DaggerGarbevoComponent.this.provideContextProvider,
              provideUserProfileIdProvider,
              provideFeverGuidanceManagerObservableProvider,
              DaggerGarbevoComponent.this.providePromoAreaApiProvider,
              DaggerGarbevoComponent.this.provideMedicationDoseApiProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.provideMedicationDataStoreProvider,
              provideFetchLimitProvider,
              provideIllnessHistoryLongDateFormatProvider);

      this.illnessHistoryViewModelImplProvider =
          IllnessHistoryViewModelImpl_Factory.create(illnessHistoryViewModelImplMembersInjector);

      this.provideIllnessHistoryViewModelProvider =
          IllnessHistoryModule_ProvideIllnessHistoryViewModelFactory.create(
              illnessHistoryModule, illnessHistoryViewModelImplProvider);

      // Eleven inputs; its fever triage view model is the outer cached one, not a binding from
      // this graph.
      this.illnessHistoryFragmentMembersInjector =
          IllnessHistoryFragment_MembersInjector.create(
              DaggerGarbevoComponent.this.provideAudioPolicyProvider,
              DaggerGarbevoComponent.this.provideLocationKeeperProvider,
              DaggerGarbevoComponent.this.providePicassoProvider,
              provideIllnessHistoryViewModelProvider,
              DaggerGarbevoComponent.this.provideMedicationRemindersSchedulerProvider,
              DaggerGarbevoComponent.this.provideSharedPreferencesProvider,
              DaggerGarbevoComponent.this.illnessDetailManagerProvider,
              DaggerGarbevoComponent.this.provideViewModel$garbevoApp_releaseProvider,
              DaggerGarbevoComponent.this.provideMedicationDataStoreProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.provideAppRaterProvider);

      // Gson, DataStore, medication store, this graph's view model and the medication scheduler.
      this.addMedicationEntryFragmentMembersInjector =
          AddMedicationEntryFragment_MembersInjector.create(
              DaggerGarbevoComponent.this.provideGsonProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.provideMedicationDataStoreProvider,
              provideIllnessHistoryViewModelProvider,
              DaggerGarbevoComponent.this.provideMedicationRemindersSchedulerProvider);

      this.addEditMedicationDosageFragmentMembersInjector =
          AddEditMedicationDosageFragment_MembersInjector.create(
              provideIllnessHistoryViewModelProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.provideGsonProvider,
              DaggerGarbevoComponent.this.providePicassoProvider);

      // All nine inputs are outer fields; nothing here depends on this graph's module.
      this.defaultProfileFragmentMembersInjector =
          DefaultProfileFragment_MembersInjector.create(
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.provideProfileDataStoreProvider,
              DaggerGarbevoComponent.this.provideProfileIconRepositoryProvider,
              DaggerGarbevoComponent.this.provideMedicationRemindersSchedulerProvider,
              DaggerGarbevoComponent.this.providePicassoProvider,
              DaggerGarbevoComponent.this.provideAppPermissionCheckerProvider,
              DaggerGarbevoComponent.this.sponsorDataApiProvider,
              DaggerGarbevoComponent.this.providePromoAreaApiProvider,
              DaggerGarbevoComponent.this.provideInstallationIdProvider);
    }

    @Override
    public void inject(EntriesLoader entriesLoader) {
      entriesLoaderMembersInjector.injectMembers(entriesLoader);
    }

    @Override
    public void inject(IllnessHistoryFragment illnessHistoryFragment) {
      illnessHistoryFragmentMembersInjector.injectMembers(illnessHistoryFragment);
    }

    @Override
    public void inject(AddMedicationEntryFragment addMedicationEntryFragment) {
      addMedicationEntryFragmentMembersInjector.injectMembers(addMedicationEntryFragment);
    }

    @Override
    public void inject(AddEditMedicationDosageFragment addEditMedicationDosageFragment) {
      addEditMedicationDosageFragmentMembersInjector.injectMembers(addEditMedicationDosageFragment);
    }

    @Override
    public void inject(DefaultProfileFragment defaultProfileFragment) {
      defaultProfileFragmentMembersInjector.injectMembers(defaultProfileFragment);
    }

    /**
     * No-op injector: ReminderDialog receives nothing.
     */
    @Override
    public void inject(ReminderDialog reminderDialog) {
      MembersInjectors.<ReminderDialog>noOp().injectMembers(reminderDialog);
    }
  }

  /**
   * Collects module instances for build(). Each setter rejects null through
   * Preconditions.checkNotNull and returns this for chaining, and calling the same setter twice
   * keeps the later module.
   */
  public static final class Builder {
    /**
     * Required; build() throws if it is still null.
     */
    private GarbevoModule garbevoModule;
    /**
     * Optional, like every module field after it; build() fills each one left null with a new
     * default instance.
     */
    private DataModule dataModule;
    private DataStoreModule dataStoreModule;
    private ApiModule apiModule;
    private ReleaseApiModule releaseApiModule;
    private AuthorizationModule authorizationModule;
    private MedicationModule medicationModule;
    private SupportModule supportModule;
    private FeverTriageModule feverTriageModule;
    private UiModule uiModule;
    private ReleaseDataModule releaseDataModule;
    private RemindersModule remindersModule;
    private PartnersModule partnersModule;
    private AddMembersModule addMembersModule;

    /**
     * Private, so instances come only from inside DaggerGarbevoComponent.
     */
    private Builder() {
    }

    /**
     * GarbevoModule is the only module with no default. Leaving it unset makes build() throw
     * IllegalStateException. Every other module left null is replaced by a new instance with
     * its no-argument constructor.
     */
    public GarbevoComponent build() {
      if (garbevoModule == null) {
        // The message names the module by its canonical class name, for example
        // "com.garbevo.dagger.GarbevoModule must be set".
        throw new IllegalStateException(GarbevoModule.class.getCanonicalName() + " must be set");
      }
      // Each optional module left null gets a new instance here, stored back on the builder. A
      // second build() on the same builder therefore reuses these modules but still creates a new
      // component with its own cached providers.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (dataStoreModule == null) {
        this.dataStoreModule = new DataStoreModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (releaseApiModule == null) {
        this.releaseApiModule = new ReleaseApiModule();
      }
      if (authorizationModule == null) {
        this.authorizationModule = new AuthorizationModule();
      }
      if (medicationModule == null) {
        this.medicationModule = new MedicationModule();
      }
      if (supportModule == null) {
        this.supportModule = new SupportModule();
      }
      if (feverTriageModule == null) {
        this.feverTriageModule = new FeverTriageModule();
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      if (releaseDataModule == null) {
        this.releaseDataModule = new ReleaseDataModule();
      }
      if (remindersModule == null) {
        this.remindersModule = new RemindersModule();
      }
      if (partnersModule == null) {
        this.partnersModule = new PartnersModule();
      }
      if (addMembersModule == null) {
        this.addMembersModule = new AddMembersModule();
      }
      // The constructor reads the modules off this builder during initialize, initialize2 and
      // initialize3.
      return new DaggerGarbevoComponent(this);
    }

    /**
     * Replaces the default ReleaseDataModule, which supplies Picasso.
     */
    public Builder releaseDataModule(ReleaseDataModule releaseDataModule) {
      this.releaseDataModule = Preconditions.checkNotNull(releaseDataModule);
      return this;
    }

    /**
     * DataModule supplies shared preferences and the OkHttp clients.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * ReleaseApiModule supplies endpoints and rest adapters.
     */
    public Builder releaseApiModule(ReleaseApiModule releaseApiModule) {
      this.releaseApiModule = Preconditions.checkNotNull(releaseApiModule);
      return this;
    }

    /**
     * ApiModule supplies most server APIs and the Retrofit Clients.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * @deprecated the module is not kept by the component; this only checks it for null.
     */
    @Deprecated
    public Builder releaseUiModule(ReleaseUiModule releaseUiModule) {
      Preconditions.checkNotNull(releaseUiModule);
      return this;
    }

    /**
     * UiModule supplies the order interactor.
     */
    public Builder uiModule(UiModule uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * @deprecated the module is not kept by the component; this only checks it for null.
     */
    @Deprecated
    public Builder releaseGarbevoModule(ReleaseGarbevoModule releaseGarbevoModule) {
      Preconditions.checkNotNull(releaseGarbevoModule);
      return this;
    }

    /**
     * This setter must be called before build(), because there is no default GarbevoModule.
     */
    public Builder garbevoModule(GarbevoModule garbevoModule) {
      this.garbevoModule = Preconditions.checkNotNull(garbevoModule);
      return this;
    }

    /**
     * SupportModule supplies the support SDK.
     */
    public Builder supportModule(SupportModule supportModule) {
      this.supportModule = Preconditions.checkNotNull(supportModule);
      return this;
    }

    /**
     * DataStoreModule supplies the databases, the DataStore and the typed data stores.
     */
    public Builder dataStoreModule(DataStoreModule dataStoreModule) {
      this.dataStoreModule = Preconditions.checkNotNull(dataStoreModule);
      return this;
    }

    /**
     * MedicationModule supplies the alarm manager and the medication reminders scheduler.
     */
    public Builder medicationModule(MedicationModule medicationModule) {
      this.medicationModule = Preconditions.checkNotNull(medicationModule);
      return this;
    }

    /**
     * RemindersModule supplies the reminder scheduler and the RemindersViewModel binding.
     */
    public Builder remindersModule(RemindersModule remindersModule) {
      this.remindersModule = Preconditions.checkNotNull(remindersModule);
      return this;
    }

    /**
     * FeverTriageModule supplies the promo area API and the fever triage view model.
     */
    public Builder feverTriageModule(FeverTriageModule feverTriageModule) {
      this.feverTriageModule = Preconditions.checkNotNull(feverTriageModule);
      return this;
    }

    /**
     * AuthorizationModule supplies the request authorizer, the monitor and the state publisher.
     */
    public Builder authorizationModule(AuthorizationModule authorizationModule) {
      this.authorizationModule = Preconditions.checkNotNull(authorizationModule);
      return this;
    }

    /**
     * PartnersModule supplies the partners services view model.
     */
    public Builder partnersModule(PartnersModule partnersModule) {
      this.partnersModule = Preconditions.checkNotNull(partnersModule);
      return this;
    }

    /**
     * AddMembersModule supplies the birthday format, the dialog provider and the add-members view
     * model.
     */
    public Builder addMembersModule(AddMembersModule addMembersModule) {
      this.addMembersModule = Preconditions.checkNotNull(addMembersModule);
      return this;
    }
  }
}
