/*
 * Fills an EmailCaptureActivity's injected fields from seven Dagger Providers, passed in through
 * the constructor or the create factory and kept for the injector's lifetime. Values are obtained
 * only when injection runs, so whether instances are shared depends on the providers.
 * injectMembers must receive a non-null activity; the static injectSupportSdk sets only the one
 * field of this class.
 */
package com.garbevo.features.email_capture;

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
 * Dagger member injector: it fills the fields inherited from GarbevoActivity, then supportSdk.
 */
public final class EmailCaptureActivity_MembersInjector implements MembersInjector<EmailCaptureActivity> {
  /**
   * Each provider is stored as given; none is called until injection.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<SupportSDK> supportSdkProvider;

  public EmailCaptureActivity_MembersInjector(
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
   * Static factory that builds a new injector, storing the providers in the same order as the
   * constructor.
   */
  public static MembersInjector<EmailCaptureActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<SupportSDK> supportSdkProvider) {
    return new EmailCaptureActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        supportSdkProvider);
  }

  @Override
  public void injectMembers(EmailCaptureActivity instance) {
    // A null instance fails fast, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first, in GarbevoActivity's order, and this class's own field comes
    // last.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    // The direct field write works because supportSdk is package-private and this class shares its
    // package; get() is called again on every injection.
    instance.supportSdk = supportSdkProvider.get();
  }

  /**
   * Sets only supportSdk and leaves the base-class fields alone; with no null check, a null
   * instance fails at the field write with a NullPointerException.
   */
  public static void injectSupportSdk(
      EmailCaptureActivity instance, Provider<SupportSDK> supportSdkProvider) {
    instance.supportSdk = supportSdkProvider.get();
  }
}
