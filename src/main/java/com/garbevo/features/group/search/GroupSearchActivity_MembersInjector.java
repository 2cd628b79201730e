/*
 * Fills every injected field of GroupSearchActivity from providers passed in at construction. Each
 * injectMembers call asks each provider once, so any sharing of instances comes from the
 * providers' own scoping. The inherited fields are set through the base injector's static helpers
 * rather than directly. GroupSearchActivity triggers this from onCreate through the application
 * graph, before it reads viewModelFactory.
 */
package com.garbevo.features.group.search;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.search.model.GroupSearchViewModelFactory;
import com.garbevo.features.ratings.AppRater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the six fields GroupSearchActivity inherits from its base activity, then its own view
 * model factory.
 */
public final class GroupSearchActivity_MembersInjector implements MembersInjector<GroupSearchActivity> {
  /**
   * Providers are held rather than instances, so each injection fetches fresh values from them.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<GroupSearchViewModelFactory> viewModelFactoryProvider;

  /**
   * All seven are stored as given; a null provider fails only later, when injectMembers calls it.
   */
  public GroupSearchActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<GroupSearchViewModelFactory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Forwards to the constructor, so each call yields a new injector with the same providers.
   */
  public static MembersInjector<GroupSearchActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<GroupSearchViewModelFactory> viewModelFactoryProvider) {
    return new GroupSearchActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GroupSearchActivity instance) {
    // Rejects a null activity before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first and the activity's own field is set last; a provider that throws
    // leaves every later field unset.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    // Assigned directly, so the field must stay visible to this package.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
