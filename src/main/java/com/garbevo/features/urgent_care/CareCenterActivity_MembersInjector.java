/*
 * Injects a CareCenterActivity's fields from seven providers stored at construction. injectMembers
 * rejects a null activity, then passes each inherited field's provider to the matching static
 * helper on GarbevoActivity_MembersInjector. Last, it assigns the activity's own viewModelFactory
 * from its provider. Each provider is asked again on every injectMembers call, so whether two
 * activities share an instance depends on how those providers are scoped.
 */
package com.garbevo.features.urgent_care;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.urgent_care.model.CareCenterViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of a CareCenterActivity: the six inherited from GarbevoActivity, then the
 * activity's own view model factory.
 */
public final class CareCenterActivity_MembersInjector implements MembersInjector<CareCenterActivity> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<CareCenterViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until
   * injectMembers runs.
   */
  public CareCenterActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<CareCenterViewModelFactory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static counterpart of the constructor that takes the same providers in the same order; it
   * returns the MembersInjector interface type, so callers do not depend on this class.
   */
  public static MembersInjector<CareCenterActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<CareCenterViewModelFactory> viewModelFactoryProvider) {
    return new CareCenterActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CareCenterActivity instance) {
    // A null activity fails here, before any provider is asked for a value, so a bad call leaves
    // no partly injected object and triggers no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited GarbevoActivity fields go through that class's own injector, so their injection
    // rules are kept in one place for every subclass.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    // Set last, after every inherited field; because it is assigned directly from another class,
    // viewModelFactory must not be private in CareCenterActivity.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
