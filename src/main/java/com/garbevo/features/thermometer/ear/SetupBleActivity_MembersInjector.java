/*
 * Fills the @Inject fields of SetupBleActivity through a dagger.MembersInjector. The constructor
 * stores nine providers: six for fields declared in GarbevoActivity and three for the activity's
 * own fields. create is a plain factory that passes its arguments on in the same order. No
 * provider is called until injectMembers or one of the static helpers runs.
 */
package com.garbevo.features.thermometer.ear;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.support.SupportSDK;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the GarbevoActivity fields first and then this class's own three fields. Each Provider is
 * read once per injection.
 */
public final class SetupBleActivity_MembersInjector implements MembersInjector<SetupBleActivity> {
  /**
   * These six providers are handed to the GarbevoActivity_MembersInjector helpers rather than
   * written directly.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  /**
   * These three providers fill package-private fields, which this class can write because it is in
   * the same package.
   */
  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<SupportSDK> supportSdkProvider;

  private final Provider<AppPermissionChecker> permissionsCheckerProvider;

  /**
   * Only stores the providers; no get() call happens here.
   */
  public SetupBleActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<SupportSDK> supportSdkProvider,
      Provider<AppPermissionChecker> permissionsCheckerProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.supportSdkProvider = supportSdkProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
  }

  /**
   * Equivalent to the constructor, with the arguments in the same order.
   */
  public static MembersInjector<SetupBleActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<SupportSDK> supportSdkProvider,
      Provider<AppPermissionChecker> permissionsCheckerProvider) {
    return new SetupBleActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        themeManagerProvider,
        supportSdkProvider,
        permissionsCheckerProvider);
  }

  @Override
  public void injectMembers(SetupBleActivity instance) {
    // A null instance fails here with a clear message, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of these calls matches the GarbevoActivity fields; the base-class helpers set the
    // inherited fields.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    // These direct field writes mirror injectThemeManager, injectSupportSdk and
    // injectPermissionsChecker below.
    instance.themeManager = themeManagerProvider.get();
    instance.supportSdk = supportSdkProvider.get();
    instance.permissionsChecker = permissionsCheckerProvider.get();
  }

  /**
   * Sets this one field from a single get() call, apart from injectMembers.
   */
  public static void injectThemeManager(
      SetupBleActivity instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectSupportSdk(
      SetupBleActivity instance, Provider<SupportSDK> supportSdkProvider) {
    instance.supportSdk = supportSdkProvider.get();
  }

  public static void injectPermissionsChecker(
      SetupBleActivity instance, Provider<AppPermissionChecker> permissionsCheckerProvider) {
    instance.permissionsChecker = permissionsCheckerProvider.get();
  }
}
