/*
 * Fills a SelectProfileColorActivity's injected fields from nine providers. Six of them feed
 * GarbevoActivity's fields through that class's helpers, and four feed this class's own fields.
 * dataStoreProvider serves both groups, so one injection reads it twice. The static inject methods
 * each set a single field, so other code can apply them one at a time.
 */
package com.garbevo.features.user_profiles.select_profile_color;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills the base GarbevoActivity fields first, then this class's own fields
 * from their providers.
 */
public final class SelectProfileColorActivity_MembersInjector implements MembersInjector<SelectProfileColorActivity> {
  /**
   * Providers are held rather than their values; get() is called at each injection, not at
   * construction.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  /**
   * Providers for the three fields that only this class declares.
   */
  private final Provider<ProfileIconRepository> profileIconRepositoryProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  /**
   * Only stores the providers; nothing is read until injectMembers runs.
   */
  public SelectProfileColorActivity_MembersInjector(Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider, Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider, Provider<ThemeManager> themeManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.profileIconRepositoryProvider = profileIconRepositoryProvider;
    this.picassoProvider = picassoProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<SelectProfileColorActivity> create(
      Provider<SharedPreferences> prefsProvider, Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider, Provider<ThemeManager> themeManagerProvider) {
    return new SelectProfileColorActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        profileIconRepositoryProvider,
        picassoProvider,
        themeManagerProvider);
  }

  @Override
  public void injectMembers(SelectProfileColorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    // The own fields are read directly from their providers, one get() each.
    instance.profileIconRepository = profileIconRepositoryProvider.get();
    instance.picasso = picassoProvider.get();
    instance.themeManager = themeManagerProvider.get();
    // dataStoreProvider.get() is called a second time here, after the base helper above has
    // already used it.
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Each static helper sets exactly one field from one get() call.
   */
  public static void injectProfileIconRepository(
      SelectProfileColorActivity instance,
      Provider<ProfileIconRepository> profileIconRepositoryProvider) {
    instance.profileIconRepository = profileIconRepositoryProvider.get();
  }

  public static void injectPicasso(SelectProfileColorActivity instance,
      Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectThemeManager(SelectProfileColorActivity instance,
      Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectDataStore(SelectProfileColorActivity instance,
      Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
