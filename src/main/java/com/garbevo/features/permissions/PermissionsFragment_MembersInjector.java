/*
 * Fills the two injected fields of a PermissionsFragment from the providers supplied at
 * construction. create is the static way to build the injector. injectMembers is then called for
 * each fragment instance and asks each provider for a value at that moment, so whether the
 * fragment gets a shared or a fresh object depends on the provider.
 */
package com.garbevo.features.permissions;

import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.permissions.model.PermissionsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsFragment_MembersInjector implements MembersInjector<PermissionsFragment> {
  private final Provider<AppPermissionChecker> appPermissionCheckerProvider;

  private final Provider<PermissionsViewModelFactory> modelFactoryProvider;

  public PermissionsFragment_MembersInjector(
      Provider<AppPermissionChecker> appPermissionCheckerProvider,
      Provider<PermissionsViewModelFactory> modelFactoryProvider) {
    this.appPermissionCheckerProvider = appPermissionCheckerProvider;
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<PermissionsFragment> create(
      Provider<AppPermissionChecker> appPermissionCheckerProvider,
      Provider<PermissionsViewModelFactory> modelFactoryProvider) {
    return new PermissionsFragment_MembersInjector(
        appPermissionCheckerProvider, modelFactoryProvider);
  }

  @Override
  public void injectMembers(PermissionsFragment instance) {
    // A null target fails fast with a NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPermissionChecker = appPermissionCheckerProvider.get();
    instance.modelFactory = modelFactoryProvider.get();
  }
}
