/*
 * Wires a GroupMessagesActivity from eight providers kept for the injector's life. create() and
 * the constructor just store them; injectMembers hands the first six to the
 * GarbevoActivity_MembersInjector static helpers and then resolves the last two itself with get().
 * The groups store comes from its own provider, separate from the base DataStore provider, so the
 * two can be bound to different objects.
 */
package com.garbevo.features.group.details;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.ratings.AppRater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the six fields GroupMessagesActivity inherits from its base activity, then the group's
 * authorization monitor and the groups store.
 */
public final class GroupMessagesActivity_MembersInjector implements MembersInjector<GroupMessagesActivity> {
  /**
   * Each field keeps a Provider, so every injection asks again; sharing one object across
   * activities depends on the binding's scope.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<GroupAuthorizationMonitor> authorizationMonitorProvider;

  private final Provider<GroupsDataStore> groupsDataStoreProvider;

  /**
   * No null checks on the providers; a null one among the last two fails with a
   * NullPointerException only when injectMembers reaches it.
   */
  public GroupMessagesActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<GroupAuthorizationMonitor> authorizationMonitorProvider,
      Provider<GroupsDataStore> groupsDataStoreProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.authorizationMonitorProvider = authorizationMonitorProvider;
    this.groupsDataStoreProvider = groupsDataStoreProvider;
  }

  /**
   * Forwards in constructor order; the eight Provider types all differ and Provider is invariant,
   * so a misordered call fails to compile.
   */
  public static MembersInjector<GroupMessagesActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<GroupAuthorizationMonitor> authorizationMonitorProvider,
      Provider<GroupsDataStore> groupsDataStoreProvider) {
    return new GroupMessagesActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        authorizationMonitorProvider,
        groupsDataStoreProvider);
  }

  @Override
  public void injectMembers(GroupMessagesActivity instance) {
    // Checked first, so a null activity causes no provider to be resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base helpers take the Provider itself, not a value, and run before the two assignments
    // below; if a get() throws, everything set before it stays.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    instance.authorizationMonitor = authorizationMonitorProvider.get();
    // Runs after the base injectDataStore call, so if instance.dataStore names the same field that
    // helper set, the groups store is what remains.
    instance.dataStore = groupsDataStoreProvider.get();
  }
}
