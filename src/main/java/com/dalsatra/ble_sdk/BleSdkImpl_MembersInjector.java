/*
 * Copies the six dependencies of BleSdkImpl from Dagger Providers into its package-visible @Inject
 * fields. The constructor and create keep one Provider per field; injectMembers then fills all
 * fields in one pass, while each static inject method fills a single field. Every assignment calls
 * get() on its provider at that moment, so whether two injections share an instance depends on how
 * that provider is bound.
 */
package com.dalsatra.ble_sdk;

import android.content.Context;

import com.dalsatra.ble_sdk.firmware_manager.FirmwareManager;
import com.dalsatra.ble_sdk.manager.BlackList;
import com.dalsatra.ble_sdk.manager.WhiteList;
import com.dalsatra.ble_sdk.manager.scanner.ScanResultList;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BleSdkImpl_MembersInjector implements MembersInjector<BleSdkImpl> {
  /**
   * Providers are kept rather than values, so each injectMembers call fetches its values at
   * injection time.
   */
  private final Provider<Context> mAppContextProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<WhiteList> whitelistedDevicesProvider;

  private final Provider<BlackList> blacklistedDevicesProvider;

  private final Provider<FirmwareManager> firmwareManagerProvider;

  private final Provider<ScanResultList> scanResultsListProvider;

  public BleSdkImpl_MembersInjector(
      Provider<Context> mAppContextProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<WhiteList> whitelistedDevicesProvider,
      Provider<BlackList> blacklistedDevicesProvider,
      Provider<FirmwareManager> firmwareManagerProvider,
      Provider<ScanResultList> scanResultsListProvider) {
    this.mAppContextProvider = mAppContextProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.whitelistedDevicesProvider = whitelistedDevicesProvider;
    this.blacklistedDevicesProvider = blacklistedDevicesProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.scanResultsListProvider = scanResultsListProvider;
  }

  /**
   * Static factory taking the same providers as the constructor and returning the result typed as
   * a MembersInjector.
   */
  public static MembersInjector<BleSdkImpl> create(
      Provider<Context> mAppContextProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<WhiteList> whitelistedDevicesProvider,
      Provider<BlackList> blacklistedDevicesProvider,
      Provider<FirmwareManager> firmwareManagerProvider,
      Provider<ScanResultList> scanResultsListProvider) {
    return new BleSdkImpl_MembersInjector(mAppContextProvider, mEventBusProvider,
        whitelistedDevicesProvider, blacklistedDevicesProvider, firmwareManagerProvider, scanResultsListProvider);
  }

  /**
   * Rejects a null target with NullPointerException before any field is touched, then sets the
   * fields in declaration order.
   */
  @Override
  public void injectMembers(BleSdkImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppContext = mAppContextProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.whitelistedDevices = whitelistedDevicesProvider.get();
    instance.blacklistedDevices = blacklistedDevicesProvider.get();
    instance.firmwareManager = firmwareManagerProvider.get();
    instance.scanResultsList = scanResultsListProvider.get();
  }

  /**
   * Sets only mAppContext and leaves the other fields as they are; each static method below does
   * the same for its own field.
   */
  public static void injectMAppContext(BleSdkImpl instance, Provider<Context> mAppContextProvider) {
    instance.mAppContext = mAppContextProvider.get();
  }

  public static void injectMEventBus(BleSdkImpl instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectWhitelistedDevices(BleSdkImpl instance,
      Provider<WhiteList> whitelistedDevicesProvider) {
    instance.whitelistedDevices = whitelistedDevicesProvider.get();
  }

  public static void injectBlacklistedDevices(BleSdkImpl instance,
      Provider<BlackList> blacklistedDevicesProvider) {
    instance.blacklistedDevices = blacklistedDevicesProvider.get();
  }

  public static void injectFirmwareManager(BleSdkImpl instance,
      Provider<FirmwareManager> firmwareManagerProvider) {
    instance.firmwareManager = firmwareManagerProvider.get();
  }

  public static void injectScanResultsList(BleSdkImpl instance,
      Provider<ScanResultList> scanResultsListProvider) {
    instance.scanResultsList = scanResultsListProvider.get();
  }
}
