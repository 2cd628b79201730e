/*
 * Holds seven Dagger providers, one per injected field, and resolves them only when injectMembers
 * runs on an activity instance; nothing is fetched when the injector is built. The six
 * base-activity providers go to the base injector's static helpers together with the instance, so
 * the inherited fields are set the same way as for the base class.
 */
package com.garbevo.features.partnerships;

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
 * Injects PartnershipsActivity. The base GarbevoActivity fields are filled first through its own
 * injector, then the activity's own field.
 */
public final class PartnershipsActivity_MembersInjector implements MembersInjector<PartnershipsActivity> {
  /**
   * Each Provider field is read on every injectMembers call, so each provider is asked once per
   * injected activity.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<SupportSDK> supportSdkProvider;

  /**
   * Argument order here and in create() must stay in step, because both pass the providers
   * positionally.
   */
  public PartnershipsActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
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
   * Static factory with the same positional parameters; it only wraps the constructor.
   */
  public static MembersInjector<PartnershipsActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<SupportSDK> supportSdkProvider) {
    return new PartnershipsActivity_MembersInjector(prefsProvider, updateManagerProvider, appRaterProvider, authorizationStateMonitorProvider, dataStoreProvider, activityCallbackManagerProvider, supportSdkProvider);
  }

  @Override
  public void injectMembers(PartnershipsActivity instance) {
    // A null activity fails fast with this NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These base-class injections keep the same order as GarbevoActivity's injector. Adding a field
    // to the base class means updating both this list and the constructor arguments.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(instance, activityCallbackManagerProvider);
    // The one subclass field is set directly, so supportSdk must not be private; it is filled only
    // after all base fields.
    instance.supportSdk = supportSdkProvider.get();
  }
}
