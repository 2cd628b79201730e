/*
 * Sets the activity's updateManager field from the given provider, asking the provider anew on
 * each call. create and the constructor do the same thing; the static injectUpdateManager does
 * only the field write.
 */
package com.garbevo.features.forced_upgrade;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the one injectable field of an AppUpdateAvailableActivity; the activity is not a
 * GarbevoActivity, so there are no base-class fields.
 */
public final class AppUpdateAvailableActivity_MembersInjector
    implements MembersInjector<AppUpdateAvailableActivity> {
  private final Provider<UpdateManager> updateManagerProvider;

  public AppUpdateAvailableActivity_MembersInjector(Provider<UpdateManager> updateManagerProvider) {
    this.updateManagerProvider = updateManagerProvider;
  }

  public static MembersInjector<AppUpdateAvailableActivity> create(
      Provider<UpdateManager> updateManagerProvider) {
    return new AppUpdateAvailableActivity_MembersInjector(updateManagerProvider);
  }

  @Override
  public void injectMembers(AppUpdateAvailableActivity instance) {
    // A null activity fails with a clear message rather than a bare field access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.updateManager = updateManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check the activity for null.
   */
  public static void injectUpdateManager(
      AppUpdateAvailableActivity instance, Provider<UpdateManager> updateManagerProvider) {
    instance.updateManager = updateManagerProvider.get();
  }
}
