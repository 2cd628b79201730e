/*
 * Dagger members injector that fills the four @Inject fields of CalibrationParametersSyncer from
 * providers it holds since construction. injectMembers checks for null and then sets the context,
 * API, data store and installation id in one pass. The static inject helpers each set a single
 * field from a provider the caller passes in. Every injection calls provider.get(), so an unscoped
 * provider may hand out a new object each time.
 */
package com.garbevo.features.sync_engine.calibration_params;

import android.content.Context;

import com.garbevo.data.CalibrationParamsDataStore;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class CalibrationParametersSyncer_MembersInjector implements MembersInjector<CalibrationParametersSyncer> {
  private final Provider<Context> ctxProvider;
  private final Provider<CalibrationParamsApi> apiProvider;
  private final Provider<CalibrationParamsDataStore> dataStoreProvider;
  private final Provider<UUID> deviceIdProvider;

  public CalibrationParametersSyncer_MembersInjector(
      Provider<Context> ctxProvider,
      Provider<CalibrationParamsApi> apiProvider,
      Provider<CalibrationParamsDataStore> dataStoreProvider,
      Provider<UUID> deviceIdProvider) {
    this.ctxProvider = ctxProvider;
    this.apiProvider = apiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  public static MembersInjector<CalibrationParametersSyncer> create(
      Provider<Context> ctxProvider,
      Provider<CalibrationParamsApi> apiProvider,
      Provider<CalibrationParamsDataStore> dataStoreProvider,
      Provider<UUID> deviceIdProvider) {
    return new CalibrationParametersSyncer_MembersInjector(
        ctxProvider,
        apiProvider,
        dataStoreProvider,
        deviceIdProvider);
  }

  @Override
  public void injectMembers(CalibrationParametersSyncer instance) {
    // Fails early with a clear message, before the first field write would dereference null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct writes work because the fields are package-private and this class is in the same
    // package.
    instance.ctx = ctxProvider.get();
    instance.api = apiProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.deviceId = deviceIdProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do not check the instance, so a null instance throws
   * on the field write.
   */
  public static void injectCtx(CalibrationParametersSyncer instance, Provider<Context> ctxProvider) {
    instance.ctx = ctxProvider.get();
  }

  public static void injectApi(CalibrationParametersSyncer instance, Provider<CalibrationParamsApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDataStore(CalibrationParametersSyncer instance, Provider<CalibrationParamsDataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectDeviceId(CalibrationParametersSyncer instance, Provider<UUID> deviceIdProvider) {
    instance.deviceId = deviceIdProvider.get();
  }
}
