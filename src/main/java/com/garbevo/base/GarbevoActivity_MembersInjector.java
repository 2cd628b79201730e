/*
 * Assigns GarbevoActivity's six @Inject fields from providers kept in final fields. create builds
 * an injector with the same arguments as the constructor. injectMembers sets all six fields in one
 * call, and each static injectX method sets one field from a given provider. The activity's fields
 * have no access modifier, so this class must share its package to write them.
 */
package com.garbevo.base;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.data.DataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.ratings.AppRater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for GarbevoActivity; each field takes a fresh get() from its provider, so
 * scoping is decided by the providers, not here.
 */
public final class GarbevoActivity_MembersInjector implements MembersInjector<GarbevoActivity> {
  /**
   * One provider per injected field, fixed at construction.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  public GarbevoActivity_MembersInjector(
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
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<GarbevoActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider) {
    return new GarbevoActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider);
  }

  @Override
  public void injectMembers(GarbevoActivity instance) {
    // Rejects a null activity before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a get() throws, earlier fields stay set and later ones keep
    // their old values.
    instance.prefs = prefsProvider.get();
    instance.updateManager = updateManagerProvider.get();
    instance.appRater = appRaterProvider.get();
    instance.authorizationStateMonitor = authorizationStateMonitorProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.activityCallbackManager = activityCallbackManagerProvider.get();
  }

  /**
   * Sets only prefs; unlike injectMembers there is no null check, so a null instance fails with a
   * NullPointerException on the field write.
   */
  public static void injectPrefs(GarbevoActivity instance, Provider<SharedPreferences> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  /**
   * Same pattern as injectPrefs, for updateManager.
   */
  public static void injectUpdateManager(
      GarbevoActivity instance, Provider<UpdateManager> updateManagerProvider) {
    instance.updateManager = updateManagerProvider.get();
  }

  public static void injectAppRater(GarbevoActivity instance, Provider<AppRater> appRaterProvider) {
    instance.appRater = appRaterProvider.get();
  }

  public static void injectAuthorizationStateMonitor(
      GarbevoActivity instance, Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider) {
    instance.authorizationStateMonitor = authorizationStateMonitorProvider.get();
  }

  /**
   * Same pattern, for dataStore.
   */
  public static void injectDataStore(GarbevoActivity instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectActivityCallbackManager(
      GarbevoActivity instance, Provider<ActivityCallbackManager> activityCallbackManagerProvider) {
    instance.activityCallbackManager = activityCallbackManagerProvider.get();
  }
}
