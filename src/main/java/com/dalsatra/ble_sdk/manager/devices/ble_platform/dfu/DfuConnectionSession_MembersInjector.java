/*
 * Fills the two @Inject fields of DfuConnectionSession for Dagger. It holds one provider per
 * dependency, and injectMembers takes a fresh get() from each and writes it straight into the
 * package-visible fields. create is the factory entry point, and each static inject method sets a
 * single field.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu;

import com.dalsatra.ble_sdk.firmware_manager.DfuLoopBlocker;
import com.dalsatra.ble_sdk.manager.WhiteList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DfuConnectionSession_MembersInjector
        implements MembersInjector<DfuConnectionSession> {
  private final Provider<WhiteList> whitelistProvider;
  private final Provider<DfuLoopBlocker> dfuLoopBlockerProvider;

  public DfuConnectionSession_MembersInjector(Provider<WhiteList> whitelistProvider,
      Provider<DfuLoopBlocker> dfuLoopBlockerProvider) {
    this.whitelistProvider = whitelistProvider;
    this.dfuLoopBlockerProvider = dfuLoopBlockerProvider;
  }

  public static MembersInjector<DfuConnectionSession> create(
      Provider<WhiteList> whitelistProvider,
      Provider<DfuLoopBlocker> dfuLoopBlockerProvider) {
    return new DfuConnectionSession_MembersInjector(whitelistProvider, dfuLoopBlockerProvider);
  }

  @Override
  public void injectMembers(DfuConnectionSession instance) {
    // Rejects null up front with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.whitelist = whitelistProvider.get();
    instance.dfuLoopBlocker = dfuLoopBlockerProvider.get();
  }

  /**
   * Sets only the whitelist field and leaves dfuLoopBlocker untouched.
   */
  public static void injectWhitelist(
      DfuConnectionSession instance, Provider<WhiteList> whitelistProvider) {
    instance.whitelist = whitelistProvider.get();
  }

  public static void injectDfuLoopBlocker(
      DfuConnectionSession instance, Provider<DfuLoopBlocker> dfuLoopBlockerProvider) {
    instance.dfuLoopBlocker = dfuLoopBlockerProvider.get();
  }
}
