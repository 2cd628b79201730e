/*
 * Fills CalibrationFragment6's injected calibrationParamsDataStore field from a Provider given at
 * construction. The instance method and the static helper both call the provider once per
 * injection.
 */
package com.garbevo.features.thermometer.stick.calibration;

import com.garbevo.data.CalibrationParamsDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalibrationFragment6_MembersInjector implements MembersInjector<CalibrationFragment6> {
  private final Provider<CalibrationParamsDataStore> calibrationParamsDataStoreProvider;

  public CalibrationFragment6_MembersInjector(Provider<CalibrationParamsDataStore> calibrationParamsDataStoreProvider) {
    this.calibrationParamsDataStoreProvider = calibrationParamsDataStoreProvider;
  }

  public static MembersInjector<CalibrationFragment6> create(Provider<CalibrationParamsDataStore> calibrationParamsDataStoreProvider) {
    return new CalibrationFragment6_MembersInjector(calibrationParamsDataStoreProvider);
  }

  @Override
  public void injectMembers(CalibrationFragment6 instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether this yields a shared or a new store depends on the
    // provider.
    instance.calibrationParamsDataStore = calibrationParamsDataStoreProvider.get();
  }
  
  public static void injectCalibrationParamsDataStore(
      CalibrationFragment6 instance, Provider<CalibrationParamsDataStore> calibrationParamsDataStoreProvider) {
    instance.calibrationParamsDataStore = calibrationParamsDataStoreProvider.get();
  }
}
