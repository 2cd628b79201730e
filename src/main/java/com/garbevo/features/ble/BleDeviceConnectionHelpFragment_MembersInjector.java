/*
 * Injects the supportSdk field of BleDeviceConnectionHelpFragment from a SupportSDK provider. The
 * fragment triggers this from onCreate through the application graph.
 */
package com.garbevo.features.ble;

import com.garbevo.features.support.SupportSDK;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleDeviceConnectionHelpFragment_MembersInjector
    implements MembersInjector<BleDeviceConnectionHelpFragment> {
  private final Provider<SupportSDK> supportSdkProvider;

  public BleDeviceConnectionHelpFragment_MembersInjector(Provider<SupportSDK> supportSdkProvider) {
    this.supportSdkProvider = supportSdkProvider;
  }

  public static MembersInjector<BleDeviceConnectionHelpFragment> create(
      Provider<SupportSDK> supportSdkProvider) {
    return new BleDeviceConnectionHelpFragment_MembersInjector(supportSdkProvider);
  }

  @Override
  public void injectMembers(BleDeviceConnectionHelpFragment instance) {
    // Rejects a null fragment with a descriptive NullPointerException before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a fresh value from the provider on each injection, so whether fragments share one
    // SupportSDK depends on the binding.
    instance.supportSdk = supportSdkProvider.get();
  }

  /**
   * Static variant that does the same assignment for a given provider, but without the null check,
   * so a null instance fails on the field write.
   */
  public static void injectSupportSdk(
      BleDeviceConnectionHelpFragment instance, Provider<SupportSDK> supportSdkProvider) {
    instance.supportSdk = supportSdkProvider.get();
  }
}
