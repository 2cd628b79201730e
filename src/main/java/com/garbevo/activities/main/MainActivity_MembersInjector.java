/*
 * Holds eleven javax.inject.Providers and, on each injectMembers call, turns them into field
 * values on a MainActivity. create and the constructor only store the providers; values are
 * fetched at injection time, so each injection asks every provider anew. The static inject methods
 * set a single one of MainActivity's own fields from a caller's provider without running the full
 * pass.
 */
package com.garbevo.activities.main;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.groups.geo_groups.AutoGroupsModel;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.utils.LocationKeeper;

import dagger.MembersInjector;

/**
 * Fills the fields MainActivity inherits from GarbevoActivity as well as its own. The inherited ones
 * are set first through GarbevoActivity_MembersInjector's static setters, then the rest.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

  /**
   * The six providers up to activityCallbackManagerProvider feed the GarbevoActivity setters.
   * prefs and dataStore are also assigned directly, alongside the five providers from
   * locationKeeperProvider on.
   */
  private final javax.inject.Provider<SharedPreferences> prefsProvider;

  private final javax.inject.Provider<UpdateManager> updateManagerProvider;

  private final javax.inject.Provider<AppRater> appRaterProvider;

  private final javax.inject.Provider<AuthorizationStateMonitor>
      authorizationStateMonitorProvider;

  private final javax.inject.Provider<DataStore> dataStoreProvider;

  private final javax.inject.Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final javax.inject.Provider<LocationKeeper> locationKeeperProvider;

  private final javax.inject.Provider<SupportSDK> supportSdkProvider;

  private final javax.inject.Provider<AutoGroupsModel> autoGroupsModelProvider;

  private final javax.inject.Provider<AppPermissionChecker> permissionCheckerProvider;

  private final javax.inject.Provider<SponsorDataApi> sponsorApiProvider;

  /**
   * Parameter order matches create. Every argument is a Provider of a different type, so a swapped
   * pair does not compile.
   */
  public MainActivity_MembersInjector(
      javax.inject.Provider<SharedPreferences> prefsProvider,
      javax.inject.Provider<UpdateManager> updateManagerProvider,
      javax.inject.Provider<AppRater> appRaterProvider,
      javax.inject.Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      javax.inject.Provider<DataStore> dataStoreProvider,
      javax.inject.Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      javax.inject.Provider<LocationKeeper> locationKeeperProvider,
      javax.inject.Provider<SupportSDK> supportSdkProvider,
      javax.inject.Provider<AutoGroupsModel> autoGroupsModelProvider,
      javax.inject.Provider<AppPermissionChecker> permissionCheckerProvider,
      javax.inject.Provider<SponsorDataApi> sponsorApiProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.locationKeeperProvider = locationKeeperProvider;
    this.supportSdkProvider = supportSdkProvider;
    this.autoGroupsModelProvider = autoGroupsModelProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.sponsorApiProvider = sponsorApiProvider;
  }

  /**
   * Returns a new injector on each call; injectors built from the same providers share nothing but
   * those providers.
   */
  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<SharedPreferences> prefsProvider,
      javax.inject.Provider<UpdateManager> updateManagerProvider,
      javax.inject.Provider<AppRater> appRaterProvider,
      javax.inject.Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      javax.inject.Provider<DataStore> dataStoreProvider,
      javax.inject.Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      javax.inject.Provider<LocationKeeper> locationKeeperProvider,
      javax.inject.Provider<SupportSDK> supportSdkProvider,
      javax.inject.Provider<AutoGroupsModel> autoGroupsModelProvider,
      javax.inject.Provider<AppPermissionChecker> permissionCheckerProvider,
      javax.inject.Provider<SponsorDataApi> sponsorApiProvider) {
    return new MainActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        locationKeeperProvider,
        supportSdkProvider,
        autoGroupsModelProvider,
        permissionCheckerProvider,
        sponsorApiProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Thrown before any provider is asked, so a null target leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // prefsProvider and dataStoreProvider feed the GarbevoActivity setters here and are asked again
    // for instance.prefs and instance.dataStore below. Each separate get() yields the same object
    // only if that binding always returns one instance.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    // If any get() above or below throws, injection stops there: fields already assigned keep
    // their new values and the rest keep whatever they held.
    instance.locationKeeper = locationKeeperProvider.get();
    // This runs after the inherited setter has set prefs through GarbevoActivity_MembersInjector.
    // When both name the same field, this value is the one left in instance.prefs.
    instance.prefs = prefsProvider.get();
    instance.supportSdk = supportSdkProvider.get();
    instance.autoGroupsModel = autoGroupsModelProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.permissionChecker = permissionCheckerProvider.get();
    instance.sponsorApi = sponsorApiProvider.get();
  }

  /**
   * Sets only locationKeeper, asking the given provider once. A null instance fails with
   * NullPointerException on the assignment, since nothing checks it here.
   */
  public static void injectLocationKeeper(
      MainActivity instance, javax.inject.Provider<LocationKeeper> locationKeeperProvider) {
    instance.locationKeeper = locationKeeperProvider.get();
  }

  /**
   * Assigns instance.prefs as seen from MainActivity. injectMembers additionally runs
   * GarbevoActivity_MembersInjector.injectPrefs, which this method does not.
   */
  public static void injectPrefs(
      MainActivity instance, javax.inject.Provider<SharedPreferences> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectSupportSdk(
      MainActivity instance, javax.inject.Provider<SupportSDK> supportSdkProvider) {
    instance.supportSdk = supportSdkProvider.get();
  }

  public static void injectAutoGroupsModel(
      MainActivity instance, javax.inject.Provider<AutoGroupsModel> autoGroupsModelProvider) {
    instance.autoGroupsModel = autoGroupsModelProvider.get();
  }

  /**
   * Like injectPrefs, this covers only the direct assignment; the
   * GarbevoActivity_MembersInjector.injectDataStore call that injectMembers makes is not repeated
   * here.
   */
  public static void injectDataStore(
      MainActivity instance, javax.inject.Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectPermissionChecker(
      MainActivity instance,
      javax.inject.Provider<AppPermissionChecker> permissionCheckerProvider) {
    instance.permissionChecker = permissionCheckerProvider.get();
  }

  /**
   * Each static setter touches one field and fetches one value, so calling several in a row asks
   * each provider once, just as injectMembers does.
   */
  public static void injectSponsorApi(
      MainActivity instance, javax.inject.Provider<SponsorDataApi> sponsorApiProvider) {
    instance.sponsorApi = sponsorApiProvider.get();
  }
}
