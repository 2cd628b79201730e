/*
 * Dagger factory that builds CalibrationParametersSyncer through its @Inject constructor and then
 * runs the members injector on the new object. Each get() pulls one value from each of the four
 * providers for the constructor arguments. injectMembers then pulls again from the providers it
 * holds and overwrites the same four fields. The fields therefore end up with the injector's
 * values, which can be different instances when those providers are unscoped.
 */
package com.garbevo.features.sync_engine.calibration_params;

import android.content.Context;

import com.garbevo.data.CalibrationParamsDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.UUID;

import javax.inject.Provider;

public final class CalibrationParametersSyncer_Factory implements Factory<CalibrationParametersSyncer> {
  private final MembersInjector<CalibrationParametersSyncer> calibrationParametersSyncerMembersInjector;
  private final Provider<Context> ctxProvider;
  private final Provider<CalibrationParamsApi> apiProvider;
  private final Provider<CalibrationParamsDataStore> dataStoreProvider;
  private final Provider<UUID> deviceIdProvider;

  public CalibrationParametersSyncer_Factory(
      MembersInjector<CalibrationParametersSyncer> calibrationParametersSyncerMembersInjector,
      Provider<Context> ctxProvider,
      Provider<CalibrationParamsApi> apiProvider,
      Provider<CalibrationParamsDataStore> dataStoreProvider,
      Provider<UUID> deviceIdProvider) {
    this.calibrationParametersSyncerMembersInjector = calibrationParametersSyncerMembersInjector;
    this.ctxProvider = ctxProvider;
    this.apiProvider = apiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public CalibrationParametersSyncer get() {
    // The instance is returned after injection, so the caller receives the object with its fields
    // already overwritten.
    return MembersInjectors.injectMembers(
        calibrationParametersSyncerMembersInjector,
        new CalibrationParametersSyncer(
            ctxProvider.get(), apiProvider.get(), dataStoreProvider.get(), deviceIdProvider.get()));
  }

  /**
   * Same as the constructor; the providers must be passed in the order of the constructor's
   * parameters.
   */
  public static Factory<CalibrationParametersSyncer> create(
      MembersInjector<CalibrationParametersSyncer> calibrationParametersSyncerMembersInjector,
      Provider<Context> ctxProvider,
      Provider<CalibrationParamsApi> apiProvider,
      Provider<CalibrationParamsDataStore> dataStoreProvider,
      Provider<UUID> deviceIdProvider) {
    return new CalibrationParametersSyncer_Factory(
        calibrationParametersSyncerMembersInjector,
        ctxProvider,
        apiProvider,
        dataStoreProvider,
        deviceIdProvider);
  }
}
