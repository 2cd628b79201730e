/*
 * Injects the dependencies of AddEditProfileActivity after the activity has been created, under
 * Dagger's MembersInjector contract. The twelve providers are captured once, through create or the
 * constructor, and none is asked for a value until injectMembers runs. That method first fills the
 * six fields the shared base activity declares, through GarbevoActivity_MembersInjector. It then
 * fills the seven fields this activity declares by calling the static inject methods below, each
 * of which calls Provider.get() once. The static methods can also be called on their own to set a
 * single field.
 */
package com.garbevo.features.user_profiles;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.ProfilesDataStore;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.ratings.AppRater;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AddEditProfileActivity_MembersInjector implements MembersInjector<AddEditProfileActivity> {
    /**
     * There is one provider per injected value: the first six feed the base activity's fields and
     * the rest feed this activity's own fields, with dataStoreProvider serving both.
     */
    private final Provider<SharedPreferences> prefsProvider;
    private final Provider<UpdateManager> updateManagerProvider;
    private final Provider<AppRater> appRaterProvider;
    private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;
    private final Provider<DataStore> dataStoreProvider;
    private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;
    private final Provider<ProfileIconRepository> profileIconRepositoryProvider;
    private final Provider<ThemeManager> themeManagerProvider;
    private final Provider<MedicationRemindersScheduler> remindersSchedulerProvider;
    private final Provider<MedicationDataStore> medicationDataStoreProvider;

    private final Provider<ProfilesDataStore> profilesDataStoreProvider;

    private final Provider<GroupsDataStore> groupsDataStoreProvider;

    /**
     * Only stores the providers and resolves nothing, so building the injector does not create any
     * dependency.
     */
    public AddEditProfileActivity_MembersInjector(
            Provider<SharedPreferences> prefsProvider,
            Provider<UpdateManager> updateManagerProvider,
            Provider<AppRater> appRaterProvider,
            Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<ActivityCallbackManager> activityCallbackManagerProvider,
            Provider<ProfileIconRepository> profileIconRepositoryProvider,
            Provider<ThemeManager> themeManagerProvider,
            Provider<MedicationRemindersScheduler> remindersSchedulerProvider,
            Provider<MedicationDataStore> medicationDataStoreProvider,
            Provider<ProfilesDataStore> profilesDataStoreProvider,
            Provider<GroupsDataStore> groupsDataStoreProvider) {
        this.prefsProvider = prefsProvider;
        this.updateManagerProvider = updateManagerProvider;
        this.appRaterProvider = appRaterProvider;
        this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.activityCallbackManagerProvider = activityCallbackManagerProvider;
        this.profileIconRepositoryProvider = profileIconRepositoryProvider;
        this.themeManagerProvider = themeManagerProvider;
        this.remindersSchedulerProvider = remindersSchedulerProvider;
        this.medicationDataStoreProvider = medicationDataStoreProvider;
        this.profilesDataStoreProvider = profilesDataStoreProvider;
        this.groupsDataStoreProvider = groupsDataStoreProvider;
    }

    /**
     * Forwards the twelve providers to the constructor in the same positional order; because the
     * generic types are all distinct, passing a pair in swapped positions fails to compile.
     */
    public static MembersInjector<AddEditProfileActivity> create(
            Provider<SharedPreferences> prefsProvider,
            Provider<UpdateManager> updateManagerProvider,
            Provider<AppRater> appRaterProvider,
            Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<ActivityCallbackManager> activityCallbackManagerProvider,
            Provider<ProfileIconRepository> profileIconRepositoryProvider,
            Provider<ThemeManager> themeManagerProvider,
            Provider<MedicationRemindersScheduler> remindersSchedulerProvider,
            Provider<MedicationDataStore> medicationDataStoreProvider,
            Provider<ProfilesDataStore> profilesDataStoreProvider,
            Provider<GroupsDataStore> groupsDataStoreProvider) {
        return new AddEditProfileActivity_MembersInjector(
            prefsProvider, updateManagerProvider, appRaterProvider, authorizationStateMonitorProvider, dataStoreProvider,
                activityCallbackManagerProvider, profileIconRepositoryProvider, themeManagerProvider,
                remindersSchedulerProvider, medicationDataStoreProvider, profilesDataStoreProvider, groupsDataStoreProvider);
    }

    /**
     * Works on an already constructed activity and only assigns fields, so running it again
     * replaces every injected value with the results of new get() calls.
     */
    @Override
    public void injectMembers(AddEditProfileActivity instance) {
        // Rejects a null activity before any provider's get() is invoked, so no dependency is
        // resolved for a target that cannot receive it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited fields are assigned first, then the fields this activity declares, in the
        // order written here.
        GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
        GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
        GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
        GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(instance, authorizationStateMonitorProvider);
        GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
        GarbevoActivity_MembersInjector.injectActivityCallbackManager(instance, activityCallbackManagerProvider);
        injectProfileIconRepository(instance, profileIconRepositoryProvider);
        injectThemeManager(instance, themeManagerProvider);
        injectRemindersScheduler(instance, remindersSchedulerProvider);
        injectMedicationDataStore(instance, medicationDataStoreProvider);
        // dataStoreProvider is used a second time here, for the dataStore field this class sets,
        // separately from the base-class call above; get() runs once for each call.
        injectDataStore(instance, dataStoreProvider);
        injectProfilesDataStore(instance, profilesDataStoreProvider);
        injectGroupsDataStore(instance, groupsDataStoreProvider);
    }

    /**
     * Each static inject method writes straight to the field, so these fields cannot be private to
     * the activity; it calls get() exactly once and stores whatever comes back without a null
     * check.
     */
    public static void injectProfileIconRepository(AddEditProfileActivity instance, Provider<ProfileIconRepository> profileIconRepositoryProvider) {
        instance.profileIconRepository = profileIconRepositoryProvider.get();
    }

    public static void injectThemeManager(AddEditProfileActivity instance, Provider<ThemeManager> themeManagerProvider) {
        instance.themeManager = themeManagerProvider.get();
    }

    public static void injectRemindersScheduler(AddEditProfileActivity instance, Provider<MedicationRemindersScheduler> remindersSchedulerProvider) {
        instance.remindersScheduler = remindersSchedulerProvider.get();
    }

    public static void injectMedicationDataStore(AddEditProfileActivity instance, Provider<MedicationDataStore> medicationDataStoreProvider) {
        instance.medicationDataStore = medicationDataStoreProvider.get();
    }

    public static void injectDataStore(AddEditProfileActivity instance, Provider<DataStore> dataStoreProvider) {
        instance.dataStore = dataStoreProvider.get();
    }

    public static void injectProfilesDataStore(AddEditProfileActivity instance, Provider<ProfilesDataStore> profilesDataStoreProvider) {
        instance.profilesDataStore = profilesDataStoreProvider.get();
    }

    public static void injectGroupsDataStore(AddEditProfileActivity instance, Provider<GroupsDataStore> groupsDataStoreProvider) {
        instance.groupsDataStore = groupsDataStoreProvider.get();
    }
}
