/*
 * Dagger members injector that fills the eight @Inject fields of GarbevoApplication. The
 * constructor and the create factory store one Provider per field. injectMembers first rejects a
 * null target with NullPointerException, then calls each provider's get() and writes the result
 * into the matching field. The static inject methods do the same for a single field. The fields
 * they write are package-private in GarbevoApplication, so this class has to stay in the same
 * package.
 */
package com.garbevo.base;

import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.utils.LocationKeeper;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each injection asks them for a value; whether that
 * value is new or shared depends on how each provider is bound.
 */
public final class GarbevoApplication_MembersInjector implements MembersInjector<GarbevoApplication> {
  private final Provider<LocationKeeper> locationKeeperProvider;

  private final Provider<IllnessDetailManager> illnessDetailManagerProvider;

  private final Provider<FirmwareApi> firmwareApiProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<MedicationRemindersScheduler> remindersSchedulerProvider;

  private final Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<AppRater> appRaterProvider;

  /**
   * Providers are only stored here; none of them is called until an injection method runs.
   */
  public GarbevoApplication_MembersInjector(
      Provider<LocationKeeper> locationKeeperProvider,
      Provider<IllnessDetailManager> illnessDetailManagerProvider,
      Provider<FirmwareApi> firmwareApiProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider) {  
    this.locationKeeperProvider = locationKeeperProvider;
    this.illnessDetailManagerProvider = illnessDetailManagerProvider;
    this.firmwareApiProvider = firmwareApiProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.remindersSchedulerProvider = remindersSchedulerProvider;
    this.activityCallbackManagerProvider = activityCallbackManagerProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.appRaterProvider = appRaterProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<GarbevoApplication> create(
      Provider<LocationKeeper> locationKeeperProvider,
      Provider<IllnessDetailManager> illnessDetailManagerProvider,
      Provider<FirmwareApi> firmwareApiProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<AppRater> appRaterProvider) {  
      return new GarbevoApplication_MembersInjector(locationKeeperProvider, illnessDetailManagerProvider, firmwareApiProvider, themeManagerProvider, remindersSchedulerProvider, activityCallbackManagerProvider, updateManagerProvider, appRaterProvider);
  }

  @Override
  public void injectMembers(GarbevoApplication instance) {
    // The null check runs before any provider is called, so a null target leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if a provider throws, the remaining assignments do
    // not happen and those fields keep their previous values.
    instance.locationKeeper = locationKeeperProvider.get();
    instance.illnessDetailManager = illnessDetailManagerProvider.get();
    instance.firmwareApi = firmwareApiProvider.get();
    instance.themeManager = themeManagerProvider.get();
    instance.remindersScheduler = remindersSchedulerProvider.get();
    instance.activityCallbackManager = activityCallbackManagerProvider.get();
    instance.updateManager = updateManagerProvider.get();
    instance.appRater = appRaterProvider.get();
  }

  /**
   * Single-field helpers: each calls its provider once and overwrites just that one field. They
   * have no null check, so a null instance fails with a NullPointerException.
   */
  public static void injectLocationKeeper(
      GarbevoApplication instance, Provider<LocationKeeper> locationKeeperProvider) {
    instance.locationKeeper = locationKeeperProvider.get();
  }

  public static void injectIllnessDetailManager(
      GarbevoApplication instance, Provider<IllnessDetailManager> illnessDetailManagerProvider) {
    instance.illnessDetailManager = illnessDetailManagerProvider.get();
  }

  public static void injectFirmwareApi(
      GarbevoApplication instance, Provider<FirmwareApi> firmwareApiProvider) {
    instance.firmwareApi = firmwareApiProvider.get();
  }

  public static void injectThemeManager(
      GarbevoApplication instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectRemindersScheduler(
      GarbevoApplication instance,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider) {
    instance.remindersScheduler = remindersSchedulerProvider.get();
  }

  public static void injectActivityCallbackManager(
      GarbevoApplication instance,
      Provider<ActivityCallbackManager> activityCallbackManagerProvider) {
    instance.activityCallbackManager = activityCallbackManagerProvider.get();
  }

  public static void injectUpdateManager(
      GarbevoApplication instance, Provider<UpdateManager> updateManagerProvider) {
    instance.updateManager = updateManagerProvider.get();
  }

  public static void injectAppRater(
      GarbevoApplication instance, Provider<AppRater> appRaterProvider) {
    instance.appRater = appRaterProvider.get();
  }
}
