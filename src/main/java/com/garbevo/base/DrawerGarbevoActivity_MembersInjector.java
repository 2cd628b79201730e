/*
 * Injects dependencies into a DrawerGarbevoActivity after it exists. One provider per dependency
 * is held from construction, and injectMembers pulls a value from every provider and writes it
 * straight into the activity's matching non-private field. Nothing is written at construction
 * time. The activity's fields therefore hold these values only once injectMembers has been called
 * on it, and they should not be read before that.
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
 * Fills the six injected fields of DrawerGarbevoActivity, each from its own provider.
 */
public final class DrawerGarbevoActivity_MembersInjector
    implements MembersInjector<DrawerGarbevoActivity> {
  /**
   * Each provider has a distinct type, so passing them to the constructor or create() in the wrong
   * order fails to compile.
   */
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<UpdateManager> updateManagerProvider;
  private final Provider<AppRater> appRaterProvider;
  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  public DrawerGarbevoActivity_MembersInjector(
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
   * Static counterpart of the constructor, returning the injector through its MembersInjector
   * interface.
   */
  public static MembersInjector<DrawerGarbevoActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider) {
    return new DrawerGarbevoActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider);
  }

  @Override
  public void injectMembers(DrawerGarbevoActivity instance) {
    // A null activity gets a NullPointerException with a clear message before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment calls get() on its provider at this moment, so providers that create objects
    // per call give this activity its own instances. The order of these lines matters only if a
    // provider has side effects.
    instance.prefs = prefsProvider.get();
    instance.updateManager = updateManagerProvider.get();
    instance.appRater = appRaterProvider.get();
    instance.authorizationStateMonitor = authorizationStateMonitorProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.activityCallbackManager = activityCallbackManagerProvider.get();
  }
}
