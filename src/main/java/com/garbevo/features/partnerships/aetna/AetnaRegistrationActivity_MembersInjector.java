/*
 * Fills a registration activity with nine Dagger-provided values: six inherited fields are set
 * through the base-activity injector's static helpers, and three of its own are assigned directly.
 * All providers are kept as fields and resolved only inside injectMembers, with one get() per
 * field on each call, so nothing is created when the injector itself is built.
 */
package com.garbevo.features.partnerships.aetna;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.partnerships.model.AetnaRegistrationViewModel;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.support.SupportSDK;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects AetnaRegistrationActivity. The base GarbevoActivity fields go in first, then the view
 * model, support SDK and sponsor API fields.
 */
public final class AetnaRegistrationActivity_MembersInjector implements MembersInjector<AetnaRegistrationActivity> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  /**
   * The fragment injector holds its own view model provider, so whether the activity and its
   * fragment share one view model depends on how that provider is bound, not on this class.
   */
  private final Provider<AetnaRegistrationViewModel> viewModelProvider;

  private final Provider<SupportSDK> supportSdkProvider;

  private final Provider<SponsorDataApi> sponsorDataApiProvider;

  /**
   * Parameters are positional: the six base providers come first, then view model, support SDK and
   * sponsor API, matching the field order and create().
   */
  public AetnaRegistrationActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<AetnaRegistrationViewModel> viewModelProvider,
      Provider<SupportSDK> supportSdkProvider,
      Provider<SponsorDataApi> sponsorDataApiProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.supportSdkProvider = supportSdkProvider;
    this.sponsorDataApiProvider = sponsorDataApiProvider;
  }

  public static MembersInjector<AetnaRegistrationActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<AetnaRegistrationViewModel> viewModelProvider,
      Provider<SupportSDK> supportSdkProvider,
      Provider<SponsorDataApi> sponsorDataApiProvider) {
    // create() forwards its arguments in the same order to the constructor and adds no caching or
    // checks.
    return new AetnaRegistrationActivity_MembersInjector(prefsProvider, updateManagerProvider, appRaterProvider, authorizationStateMonitorProvider, dataStoreProvider, activityCallbackManagerProvider, viewModelProvider, supportSdkProvider, sponsorDataApiProvider);
  }

  @Override
  public void injectMembers(AetnaRegistrationActivity instance) {
    // A null activity throws before any provider is queried, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base helpers receive the instance and the provider itself rather than a value, which
    // leaves the timing of get() to them.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(instance, activityCallbackManagerProvider);
    // Subclass fields are assigned directly, so viewModel, supportSdk and sponsorDataApi cannot be
    // private.
    instance.viewModel = viewModelProvider.get();
    instance.supportSdk = supportSdkProvider.get();
    instance.sponsorDataApi = sponsorDataApiProvider.get();
  }
}
