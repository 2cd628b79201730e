/*
 * Dagger members injector for BubblesActivity that holds one provider per injected field: six are
 * handed to GarbevoActivity_MembersInjector's static helpers, and one serves supportSdk.
 * injectMembers needs a non-null activity and draws a value from every provider on each call.
 */
package com.garbevo.features.thermometer.temp_taking;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.support.SupportSDK;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base activity fields through the shared GarbevoActivity injector, then sets supportSdk.
 */
public final class BubblesActivity_MembersInjector implements MembersInjector<BubblesActivity> {
  /**
   * Providers are kept instead of their values, so each injection obtains values anew.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<SupportSDK> supportSdkProvider;

  public BubblesActivity_MembersInjector(Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider, Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<SupportSDK> supportSdkProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.supportSdkProvider = supportSdkProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it stores the arguments
   * unchanged.
   */
  public static MembersInjector<BubblesActivity> create(Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider, Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<SupportSDK> supportSdkProvider) {
    return new BubblesActivity_MembersInjector(prefsProvider, updateManagerProvider,
        appRaterProvider, authorizationStateMonitorProvider, dataStoreProvider,
        activityCallbackManagerProvider, supportSdkProvider);
  }

  @Override
  public void injectMembers(BubblesActivity instance) {
    // A null activity fails with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The six base helpers run in a fixed order before supportSdk is set, and each one receives
    // the provider itself rather than a value.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(instance, activityCallbackManagerProvider);
    instance.supportSdk = supportSdkProvider.get();
  }

  /**
   * Sets only supportSdk and leaves the base fields untouched, for callers that inject this one
   * field alone.
   */
  public static void injectSupportSdk(BubblesActivity instance,
      Provider<SupportSDK> supportSdkProvider) {
    instance.supportSdk = supportSdkProvider.get();
  }
}
