/*
 * Sets PhotoPicker's permission checker from a provider, either through an injector instance's
 * injectMembers or through the static injectAppPermissionChecker helper.
 */
package com.garbevo.features.illness_history;

import com.garbevo.features.permissions.model.AppPermissionChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the picker's permission checker.
 */
public final class PhotoPicker_MembersInjector implements MembersInjector<PhotoPicker> {
  private final Provider<AppPermissionChecker> appPermissionCheckerProvider;

  public PhotoPicker_MembersInjector(
      Provider<AppPermissionChecker> appPermissionCheckerProvider) {
    this.appPermissionCheckerProvider = appPermissionCheckerProvider;
  }

  public static MembersInjector<PhotoPicker> create(
      Provider<AppPermissionChecker> appPermissionCheckerProvider) {
    return new PhotoPicker_MembersInjector(appPermissionCheckerProvider);
  }

  @Override
  public void injectMembers(PhotoPicker instance) {
    // A null picker throws before the provider is asked for a checker.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so repeated injections may replace the checker.
    instance.appPermissionChecker = appPermissionCheckerProvider.get();
  }

  /**
   * Skips the explicit null check and performs the same single assignment.
   */
  public static void injectAppPermissionChecker(PhotoPicker instance, Provider<AppPermissionChecker> appPermissionCheckerProvider) {
    instance.appPermissionChecker = appPermissionCheckerProvider.get();
  }
}
