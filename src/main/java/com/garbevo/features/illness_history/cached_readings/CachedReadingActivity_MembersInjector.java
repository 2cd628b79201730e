/*
 * Dagger's generated injector for CachedReadingActivity holds one Provider per field and, in
 * injectMembers, pulls a value from each into the instance. Six providers serve GarbevoActivity's
 * fields through that class's own injector methods. The DataStore provider is used twice: once for
 * the inherited data store and once for store. create and the constructor build the same object,
 * and injectStore sets store alone.
 */
package com.garbevo.features.illness_history.cached_readings;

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
 * Injects CachedReadingActivity: first the fields it inherits from GarbevoActivity, in order, then
 * its own store.
 */
public final class CachedReadingActivity_MembersInjector
    implements MembersInjector<CachedReadingActivity> {
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<UpdateManager> updateManagerProvider;
  private final Provider<AppRater> appRaterProvider;
  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  public CachedReadingActivity_MembersInjector(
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

  public static MembersInjector<CachedReadingActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider) {
    return new CachedReadingActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider);
  }

  @Override
  public void injectMembers(CachedReadingActivity instance) {
    // A null instance fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set first, in GarbevoActivity's order, so the subclass field is set
    // last.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(instance, activityCallbackManagerProvider);
    // This is a second get on the same provider. Whether it yields the same DataStore as the
    // inherited field depends on the provider's binding.
    instance.store = dataStoreProvider.get();
  }

  /**
   * Sets only store and leaves the inherited fields as they are.
   */
  public static void injectStore(CachedReadingActivity instance, Provider<DataStore> dataStoreProvider) {
    instance.store = dataStoreProvider.get();
  }
}
