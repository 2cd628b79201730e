/*
 * Holds seven providers and, when injectMembers runs, copies a value from each into an activity
 * instance. Fields declared by GarbevoActivity are filled through that class's own injector before
 * this class's two fields are set. The static create factory builds an injector from the
 * providers, and the two static inject methods each set a single field from a given provider.
 */
package com.garbevo.features.unassigned;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.unassigned.model.UnassignedItemsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. It fills the base GarbevoActivity fields first, then this class's
 * viewModel and dataStore.
 */
public final class UnassignedReadingsActivity_MembersInjector implements MembersInjector<UnassignedReadingsActivity> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  /**
   * Feeds both the base class's dataStore field and this class's own dataStore field, with a
   * separate get() call for each; whether both receive the same object depends on how the provider
   * is scoped.
   */
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<UnassignedItemsViewModel> viewModelProvider;

  public UnassignedReadingsActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<UnassignedItemsViewModel> viewModelProvider) {  
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<UnassignedReadingsActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<UnassignedItemsViewModel> viewModelProvider) {  
      return new UnassignedReadingsActivity_MembersInjector(prefsProvider, updateManagerProvider, appRaterProvider, authorizationStateMonitorProvider, dataStoreProvider, activityCallbackManagerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(UnassignedReadingsActivity instance) {
    // Fails fast on a null target, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled first, in a fixed order, followed by this class's fields.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(instance, activityCallbackManagerProvider);
    instance.viewModel = viewModelProvider.get();
    // The second get() on the same provider sets the subclass field that assignEntriesToProfile
    // uses.
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Sets one field from the given provider; unlike injectMembers, neither static setter checks
   * instance for null.
   */
  public static void injectViewModel(UnassignedReadingsActivity instance, Provider<UnassignedItemsViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectDataStore(UnassignedReadingsActivity instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
