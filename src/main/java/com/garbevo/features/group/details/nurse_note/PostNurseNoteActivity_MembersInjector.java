/*
 * Keeps one provider per dependency and, each time injectMembers runs, pulls values from them into
 * the given activity. The six base-class providers go to the static
 * GarbevoActivity_MembersInjector helpers unresolved. The four remaining ones are resolved here
 * with get. Whether get returns a shared or a new object is up to each provider, not this class.
 */
package com.garbevo.features.group.details.nurse_note;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.details.GroupAuthorizationMonitor;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteViewModel;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.widget.LoadingView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields from providers. Base-class members are set through
 * GarbevoActivity_MembersInjector, and this activity's own fields are set directly.
 */
public final class PostNurseNoteActivity_MembersInjector implements MembersInjector<PostNurseNoteActivity> {
  /**
   * Providers are stored rather than resolved, so values are fetched at injection time, not when
   * the injector is built.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<NurseNoteViewModel> viewModelProvider;

  private final Provider<LoadingView> loadingViewProvider;

  private final Provider<GroupAuthorizationMonitor> authorizationMonitorProvider;

  private final Provider<UserSettings> userSettingsProvider;

  public PostNurseNoteActivity_MembersInjector(Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider, Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<NurseNoteViewModel> viewModelProvider, Provider<LoadingView> loadingViewProvider,
      Provider<GroupAuthorizationMonitor> authorizationMonitorProvider,
      Provider<UserSettings> userSettingsProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.loadingViewProvider = loadingViewProvider;
    this.authorizationMonitorProvider = authorizationMonitorProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  /**
   * This method only forwards to the constructor. Every parameter has a distinct type, so a
   * swapped argument is a compile error, not a silent misbinding.
   */
  public static MembersInjector<PostNurseNoteActivity> create(Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider, Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<NurseNoteViewModel> viewModelProvider, Provider<LoadingView> loadingViewProvider,
      Provider<GroupAuthorizationMonitor> authorizationMonitorProvider,
      Provider<UserSettings> userSettingsProvider) {
    return new PostNurseNoteActivity_MembersInjector(prefsProvider, updateManagerProvider, appRaterProvider, authorizationStateMonitorProvider, dataStoreProvider, activityCallbackManagerProvider, viewModelProvider, loadingViewProvider, authorizationMonitorProvider, userSettingsProvider);
  }

  @Override
  public void injectMembers(PostNurseNoteActivity instance) {
    // A null activity is rejected before any provider is touched, so a failed call fetches
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set before the activity's own fields. All ten assignments run on
    // every call, so injecting the same activity twice replaces each field with whatever the
    // providers return at that time.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(instance, activityCallbackManagerProvider);
    // These fields are written directly, so they must stay non-private in PostNurseNoteActivity,
    // which sits in this same package.
    instance.viewModel = viewModelProvider.get();
    instance.loadingView = loadingViewProvider.get();
    instance.authorizationMonitor = authorizationMonitorProvider.get();
    instance.userSettings = userSettingsProvider.get();
  }
}
