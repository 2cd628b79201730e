/*
 * Fills the two injected fields of a BleDeviceSettingsFragment from the providers it was built
 * with. injectMembers reads each provider once per call and writes the result straight into the
 * fragment's field, and each static inject method does the same for a single field.
 */
package com.garbevo.features.ble;

import com.garbevo.data.CalibrationParamsDataStore;
import com.garbevo.features.permissions.model.AppPermissionChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleDeviceSettingsFragment_MembersInjector
    implements MembersInjector<BleDeviceSettingsFragment> {
  /**
   * Supplies the fragment's permissionChecker; it is read again on every injection, so whether two
   * injections share one checker depends on the provider's binding.
   */
  private final Provider<AppPermissionChecker> permissionCheckerProvider;

  private final Provider<CalibrationParamsDataStore> calibrationParamsDataStoreProvider;

  public BleDeviceSettingsFragment_MembersInjector(
      Provider<AppPermissionChecker> permissionCheckerProvider,
      Provider<CalibrationParamsDataStore> calibrationParamsDataStoreProvider) {
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.calibrationParamsDataStoreProvider = calibrationParamsDataStoreProvider;
  }

  public static MembersInjector<BleDeviceSettingsFragment> create(
      Provider<AppPermissionChecker> permissionCheckerProvider,
      Provider<CalibrationParamsDataStore> calibrationParamsDataStoreProvider) {
    return new BleDeviceSettingsFragment_MembersInjector(
        permissionCheckerProvider, calibrationParamsDataStoreProvider);
  }

  @Override
  public void injectMembers(BleDeviceSettingsFragment instance) {
    // A null fragment fails here, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.permissionChecker = permissionCheckerProvider.get();
    instance.calibrationParamsDataStore = calibrationParamsDataStoreProvider.get();
  }

  /**
   * Has no null check: Java evaluates the provider call before it reports the null target, so a
   * null instance still runs get() and then throws NullPointerException on the field write.
   */
  public static void injectPermissionChecker(
      BleDeviceSettingsFragment instance, Provider<AppPermissionChecker> permissionCheckerProvider) {
    instance.permissionChecker = permissionCheckerProvider.get();
  }

  /**
   * Sets only calibrationParamsDataStore and leaves permissionChecker as it was.
   */
  public static void injectCalibrationParamsDataStore(
      BleDeviceSettingsFragment instance,
      Provider<CalibrationParamsDataStore> calibrationParamsDataStoreProvider) {
    instance.calibrationParamsDataStore = calibrationParamsDataStoreProvider.get();
  }
}
