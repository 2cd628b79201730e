/*
 * Dagger members injector for ReadoutActivity. It holds one Provider per dependency, and on
 * injectMembers it fills the inherited GarbevoActivity fields through that class's static inject
 * helpers before setting the activity's own dataStore. The same DataStore provider feeds both the
 * inherited field and the subclass field.
 */
package com.garbevo.features.thermometer.temp_taking;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.ratings.AppRater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ReadoutActivity: first the fields it inherits from GarbevoActivity, in order, then its own
 * dataStore.
 */
public final class ReadoutActivity_MembersInjector
    implements MembersInjector<ReadoutActivity> {
  /**
   * One provider per injected field; values are fetched only when injectMembers runs, not when the
   * injector is constructed.
   */
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<UpdateManager> updateManagerProvider;
  private final Provider<AppRater> appRaterProvider;
  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  public ReadoutActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
  }

  /**
   * Static factory that passes its arguments through in the same order as the constructor.
   */
  public static MembersInjector<ReadoutActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider) {
    return new ReadoutActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider);
  }

  @Override
  public void injectMembers(ReadoutActivity instance) {
    // Rejects null up front, so the failure surfaces here rather than inside one of the helpers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(instance, authorizationStateMonitorProvider);
    // This inherited field and the subclass's dataStore below are both set from dataStoreProvider,
    // each through its own get() call.
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(instance, activityCallbackManagerProvider);
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Sets only the subclass's dataStore, for callers that inject this one field on its own.
   */
  public static void injectDataStore(ReadoutActivity instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
