/*
 * Performs field injection for ThermometerManagementActivity; eight providers are stored at
 * construction and read on each injectMembers call. The six inherited base-activity fields go
 * through GarbevoActivity_MembersInjector's static helpers first, and then viewModel and
 * authorizationMonitor are set directly. Each field holds whatever its provider returns at that
 * moment. The activity and its fragments therefore share one view model only if that binding is
 * scoped.
 */
package com.garbevo.features.group.details.thermometers;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.details.GroupAuthorizationMonitor;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModel;
import com.garbevo.features.ratings.AppRater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the six fields ThermometerManagementActivity inherits from its base activity, then the
 * view model it shares with its fragments and the group's authorization monitor.
 */
public final class ThermometerManagementActivity_MembersInjector implements MembersInjector<ThermometerManagementActivity> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  /**
   * Same type that the management and confirmation fragment injectors use for their viewModel
   * field.
   */
  private final Provider<ThermometerManagementViewModel> viewModelProvider;

  /**
   * This is a separate dependency from the AuthorizationStateMonitor provider above; the activity
   * receives both.
   */
  private final Provider<GroupAuthorizationMonitor> authorizationMonitorProvider;

  /**
   * Parameter order is the six base providers, then the view model, then the group monitor; create
   * uses the same order.
   */
  public ThermometerManagementActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<ThermometerManagementViewModel> viewModelProvider,
      Provider<GroupAuthorizationMonitor> authorizationMonitorProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.authorizationMonitorProvider = authorizationMonitorProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<ThermometerManagementActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<ThermometerManagementViewModel> viewModelProvider,
      Provider<GroupAuthorizationMonitor> authorizationMonitorProvider) {
    return new ThermometerManagementActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        viewModelProvider,
        authorizationMonitorProvider);
  }

  @Override
  public void injectMembers(ThermometerManagementActivity instance) {
    // Null is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the activity's own fields, the same order the symptom
    // picker's injector uses.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    // Each provider is asked once per injection; with an unscoped binding, a second injectMembers
    // call would replace viewModel with a new instance.
    instance.viewModel = viewModelProvider.get();
    instance.authorizationMonitor = authorizationMonitorProvider.get();
  }
}
