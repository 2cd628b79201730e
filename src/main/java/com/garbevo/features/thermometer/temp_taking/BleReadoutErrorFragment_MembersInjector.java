/*
 * Dagger members injector that fills BleReadoutErrorFragment's support SDK and view model fields
 * from providers held since construction.
 */
package com.garbevo.features.thermometer.temp_taking;

import com.garbevo.features.support.SupportSDK;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleReadoutErrorFragment_MembersInjector implements MembersInjector<BleReadoutErrorFragment> {
  private final Provider<SupportSDK> supportSdkProvider;

  private final Provider<BleReadoutErrorViewModel> viewModelProvider;

  public BleReadoutErrorFragment_MembersInjector(Provider<SupportSDK> supportSdkProvider,
      Provider<BleReadoutErrorViewModel> viewModelProvider) {
    this.supportSdkProvider = supportSdkProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static factory that matches the constructor.
   */
  public static MembersInjector<BleReadoutErrorFragment> create(
      Provider<SupportSDK> supportSdkProvider,
      Provider<BleReadoutErrorViewModel> viewModelProvider) {
    return new BleReadoutErrorFragment_MembersInjector(supportSdkProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BleReadoutErrorFragment instance) {
    // A null fragment fails before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on both providers, so whether instances are shared depends on the
    // providers' scopes.
    instance.supportSdk = supportSdkProvider.get();
    instance.viewModel = viewModelProvider.get();
  }
}
