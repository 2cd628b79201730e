/*
 * Fills the injectable fields of a JoinGroupActivity from nine providers that are held from
 * construction. The six base-activity dependencies go to GarbevoActivity_MembersInjector's static
 * inject methods together with their providers. The three join-flow dependencies (view model, user
 * settings, sponsor API) are fetched with get() and assigned directly. The injector keeps no
 * per-activity state, so one instance can serve any number of activities, and each call asks the
 * three join-flow providers afresh for their values.
 */
package com.garbevo.features.group.join_flow;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.sponsor.model.SponsorDataApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinGroupActivity_MembersInjector implements MembersInjector<JoinGroupActivity> {
  /**
   * Each field is a Provider rather than a value, so resolution is deferred until injectMembers
   * runs.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<JoinGroupViewModel> viewModelProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<SponsorDataApi> sponsorDataApiProvider;

  public JoinGroupActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<JoinGroupViewModel> viewModelProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<SponsorDataApi> sponsorDataApiProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.sponsorDataApiProvider = sponsorDataApiProvider;
  }

  /**
   * Static factory that forwards its nine providers, unchanged and in the same order, to the
   * constructor.
   */
  public static MembersInjector<JoinGroupActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<JoinGroupViewModel> viewModelProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<SponsorDataApi> sponsorDataApiProvider) {
    return new JoinGroupActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        viewModelProvider,
        userSettingsProvider,
        sponsorDataApiProvider);
  }

  @Override
  public void injectMembers(JoinGroupActivity instance) {
    // A null activity is rejected before any provider is touched, so no get() runs on a failed
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, through the parent injector, which receives the providers
    // themselves rather than resolved values; the subclass's own fields follow.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    // These fields are assigned straight on the instance, so JoinGroupActivity must keep them
    // non-private, at least package-visible, since this class shares its package.
    instance.viewModel = viewModelProvider.get();
    instance.userSettings = userSettingsProvider.get();
    instance.sponsorDataApi = sponsorDataApiProvider.get();
  }
}
