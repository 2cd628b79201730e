/*
 * Performs field injection for AddSymptomIllnessActivity. The constructor stores seven providers,
 * and injectMembers passes the first six to the base activity's static inject helpers before
 * setting picasso directly. The inherited fields are therefore filled before the subclass's own
 * field.
 */
package com.garbevo.features.group.details.symptom_illness_picker;

import android.content.SharedPreferences;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.base.GarbevoActivity_MembersInjector;
import com.garbevo.data.DataStore;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.ratings.AppRater;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the six fields AddSymptomIllnessActivity inherits from its base activity, then Picasso.
 */
public final class AddSymptomIllnessActivity_MembersInjector implements MembersInjector<AddSymptomIllnessActivity> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Arguments follow the injection order: the six base-activity providers first, then picasso.
   */
  public AddSymptomIllnessActivity_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<Picasso> picassoProvider) {
    this.prefsProvider = prefsProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
    this.authorizationStateMonitorProvider = authorizationStateMonitorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static entry point that takes the same arguments in the same order as the constructor.
   */
  public static MembersInjector<AddSymptomIllnessActivity> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<AuthorizationStateMonitor> authorizationStateMonitorProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<Picasso> picassoProvider) {
    return new AddSymptomIllnessActivity_MembersInjector(
        prefsProvider,
        updateManagerProvider,
        appRaterProvider,
        authorizationStateMonitorProvider,
        dataStoreProvider,
        activityCallbackManagerProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(AddSymptomIllnessActivity instance) {
    // A null target is rejected before any provider is consulted, so no provider runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegating to GarbevoActivity_MembersInjector keeps the assignment of the inherited fields
    // in one place, shared with other subclass injectors such as the thermometer activity's.
    GarbevoActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    GarbevoActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider);
    GarbevoActivity_MembersInjector.injectAppRater(instance, appRaterProvider);
    GarbevoActivity_MembersInjector.injectAuthorizationStateMonitor(
        instance, authorizationStateMonitorProvider);
    GarbevoActivity_MembersInjector.injectDataStore(instance, dataStoreProvider);
    GarbevoActivity_MembersInjector.injectActivityCallbackManager(
        instance, activityCallbackManagerProvider);
    // picasso is the only field declared by the activity itself, so it is the only one set
    // directly; each injection takes whatever picassoProvider returns at that moment.
    instance.picasso = picassoProvider.get();
  }
}
