/*
 * Builds a PermissionsViewModelFactory on demand, passing it whatever AppPermissionChecker the
 * held provider yields when get is called.
 */
package com.garbevo.features.permissions.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsViewModelFactory_Factory
    implements Factory<PermissionsViewModelFactory> {
  private final Provider<AppPermissionChecker> checkerProvider;

  public PermissionsViewModelFactory_Factory(Provider<AppPermissionChecker> checkerProvider) {
    this.checkerProvider = checkerProvider;
  }

  @Override
  public PermissionsViewModelFactory get() {
    // Nothing is cached here: every get constructs a new factory and pulls a checker from the
    // provider again.
    return new PermissionsViewModelFactory(checkerProvider.get());
  }

  public static Factory<PermissionsViewModelFactory> create(
      Provider<AppPermissionChecker> checkerProvider) {
    return new PermissionsViewModelFactory_Factory(checkerProvider);
  }
}
