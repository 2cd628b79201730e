/*
 * Injects a partnerships fragment's permission checker from a Dagger provider each time
 * injectMembers runs on a fragment.
 */
package com.garbevo.features.partnerships;

import com.garbevo.features.permissions.model.AppPermissionChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartnershipsFragment_MembersInjector implements MembersInjector<PartnershipsFragment> {
  private final Provider<AppPermissionChecker> permissionCheckerProvider;

  public PartnershipsFragment_MembersInjector(
      Provider<AppPermissionChecker> permissionCheckerProvider) {
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  public static MembersInjector<PartnershipsFragment> create(
      Provider<AppPermissionChecker> permissionCheckerProvider) {
    return new PartnershipsFragment_MembersInjector(permissionCheckerProvider);
  }

  @Override
  public void injectMembers(PartnershipsFragment instance) {
    // Null fragments are rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment means permissionChecker must be visible to this package, not private.
    instance.permissionChecker = permissionCheckerProvider.get();
  }
}
