/*
 * Builds a Dagger members injector that fills a GroupDetailsActivity's fields from fourteen
 * providers kept for the injector's whole life. create() and the constructor only store the
 * providers, and nothing is resolved until injectMembers runs. Each injectMembers call first hands
 * six providers to the GarbevoActivity_MembersInjector static helpers, then calls get() on the
 * remaining eight and writes the results straight into the activity's fields. One injector can
 * serve many activities, and each call asks the providers again.
 */
package com.garbevo.features.group.details;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.details.model.GroupFeedViewModel;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.widget.LoadingView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the six fields GroupDetailsActivity inherits from its base activity, then its own eight
 * from the join graph of its group; the group info may be null when the group is not stored.
 */
public final class GroupDetailsActivity_MembersInjector implements MembersInjector<GroupDetailsActivity> {
  /**
   * Providers are held rather than values, so each injection asks its binding afresh; whether two
   * activities get the same object depends on how that binding is scoped.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<SupportSDK> supportSdkProvider;

  private final Provider<JoinGroupViewModel> joinGroupViewModelProvider;

  private final Provider<SponsorDataApi> sponsorDataApiProvider;

  private final Provider<LoadingView> loadingViewProvider;

  private final Provider<GroupFeedViewModel> feedViewModelProvider;

  private final Provider<GroupInfo> groupInfoProvider;

  private final Provider<GroupAuthorizationMonitor> authorizationMonitorProvider;

  /**
   * Only stores the references and null-checks none of them; for the activity's own eight, a null
   * provider fails with a NullPointerException only when injectMembers reaches its get() call.
   */
  public GroupDetailsActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<SupportSDK> supportSdkProvider,
      Provider<JoinGroupViewModel> joinGroupViewModelProvider,
      Provider<SponsorDataApi> sponsorDataApiProvider,
      Provider<LoadingView> loadingViewProvider,
      Provider<GroupFeedViewModel> feedViewModelProvider,
      Provider<GroupInfo> groupInfoProvider,
      Provider<GroupAuthorizationMonitor> authorizationMonitorProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.supportSdkProvider = supportSdkProvider;
    this.joinGroupViewModelProvider = joinGroupViewModelProvider;
    this.sponsorDataApiProvider = sponsorDataApiProvider;
    this.loadingViewProvider = loadingViewProvider;
    this.feedViewModelProvider = feedViewModelProvider;
    this.groupInfoProvider = groupInfoProvider;
    this.authorizationMonitorProvider = authorizationMonitorProvider;
  }

  /**
   * Argument order must match the constructor; because all fourteen Provider types differ and
   * generics are invariant, a swapped pair fails to compile instead of wiring the wrong object.
   */
  public static MembersInjector<GroupDetailsActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<SupportSDK> supportSdkProvider,
      Provider<JoinGroupViewModel> joinGroupViewModelProvider,
      Provider<SponsorDataApi> sponsorDataApiProvider,
      Provider<LoadingView> loadingViewProvider,
      Provider<GroupFeedViewModel> feedViewModelProvider,
      Provider<GroupInfo> groupInfoProvider,
      Provider<GroupAuthorizationMonitor> authorizationMonitorProvider) {
    return new GroupDetailsActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        userSettingsProvider,
        supportSdkProvider,
        joinGroupViewModelProvider,
        sponsorDataApiProvider,
        loadingViewProvider,
        feedViewModelProvider,
        groupInfoProvider,
        authorizationMonitorProvider);
  }

  @Override
  public void injectMembers(GroupDetailsActivity instance) {
    // Rejecting null before any provider is touched means a bad call resolves nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, through static helpers that receive the Provider itself rather
    // than a resolved value; if any get() throws partway, the fields before it stay set and those
    // after keep their defaults.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    // From here on values are resolved in this order, one get() each; the order only matters when
    // a provider has side effects or throws.
    instance.userSettings = userSettingsProvider.get();
    instance.supportSdk = supportSdkProvider.get();
    instance.joinGroupViewModel = joinGroupViewModelProvider.get();
    instance.sponsorDataApi = sponsorDataApiProvider.get();
    instance.loadingView = loadingViewProvider.get();
    instance.feedViewModel = feedViewModelProvider.get();
    // Stored exactly as returned with no null check, so code reading groupInfo in the activity
    // must handle null itself.
    instance.groupInfo = groupInfoProvider.get();
    instance.authorizationMonitor = authorizationMonitorProvider.get();
  }
}
