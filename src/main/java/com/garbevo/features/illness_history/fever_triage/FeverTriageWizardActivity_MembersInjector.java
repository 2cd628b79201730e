/*
 * Supplies a FeverTriageWizardActivity with its dependencies from nine providers, set in the
 * constructor or through create. injectMembers first hands six providers to the static helpers of
 * GarbevoActivity_MembersInjector, which set the fields the activity inherits. It then sets the
 * reminders view model, the fever triage view model, the data store and the audio player directly.
 * The data store provider feeds both steps.
 */
package com.garbevo.features.illness_history.fever_triage;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModel;
import com.garbevo.features.ratings.AppRater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a FeverTriageWizardActivity: first the base-activity fields through
 * GarbevoActivity_MembersInjector, then the fields declared for this activity.
 */
public final class FeverTriageWizardActivity_MembersInjector implements MembersInjector<FeverTriageWizardActivity> {
  /**
   * The first six providers go to the base-activity helpers below. dataStoreProvider is also read
   * again for this activity's own field, and the last three serve only this activity.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<RemindersViewModel> remindersViewModelProvider;

  private final Provider<FeverTriageViewModel> feverTriageViewModelProvider;

  private final Provider<ThemeAudioPlayer> audioPlayerProvider;

  public FeverTriageWizardActivity_MembersInjector(Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider, Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<RemindersViewModel> remindersViewModelProvider,
      Provider<FeverTriageViewModel> feverTriageViewModelProvider,
      Provider<ThemeAudioPlayer> audioPlayerProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.remindersViewModelProvider = remindersViewModelProvider;
    this.feverTriageViewModelProvider = feverTriageViewModelProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  /**
   * Passes its nine providers straight to the constructor in the same order, so callers may use
   * either. A null provider is not caught here.
   */
  public static MembersInjector<FeverTriageWizardActivity> create(
      Provider<SharedPreferences> prefsProvider, Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<RemindersViewModel> remindersViewModelProvider,
      Provider<FeverTriageViewModel> feverTriageViewModelProvider,
      Provider<ThemeAudioPlayer> audioPlayerProvider) {
    return new FeverTriageWizardActivity_MembersInjector(
        prefsProvider, updateManagerProvider, appRaterProvider, authorizationStateMonitorProvider, dataStoreProvider, activityCallbackManagerProvider, remindersViewModelProvider, feverTriageViewModelProvider, audioPlayerProvider);
  }

  @Override
  public void injectMembers(FeverTriageWizardActivity instance) {
    // Rejects a null activity before any helper or provider runs, so no field is left half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself rather than a value, so when get is called on it is
    // left to GarbevoActivity_MembersInjector.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(instance, activityCallbackManagerProvider);
    // Fields declared on this activity are set after the inherited ones. They are assigned
    // directly, so they must be visible in this package.
    instance.remindersViewModel = remindersViewModelProvider.get();
    instance.feverTriageViewModel = feverTriageViewModelProvider.get();
    // dataStoreProvider is asked a second time here, after injectDataStore above used it for the
    // inherited field. Whether both fields end up holding one DataStore depends on that provider.
    instance.dataStore = dataStoreProvider.get();
    instance.audioPlayer = audioPlayerProvider.get();
  }
}
