/*
 * Fills the two injected fields of a DeviceIncompatibleDialog from Dagger providers. The
 * constructor or create stores the providers, and injectMembers asks each provider for a value on
 * every call and writes it straight into the dialog's package-visible fields.
 */
package com.garbevo.features.thermometer;

import com.garbevo.features.support.SupportSDK;
import com.garbevo.features.thermometer.temp_taking.model.TextLinker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceIncompatibleDialog_MembersInjector
    implements MembersInjector<DeviceIncompatibleDialog> {
  private final Provider<TextLinker> textLinkerProvider;

  private final Provider<SupportSDK> supportSdkProvider;

  public DeviceIncompatibleDialog_MembersInjector(
      Provider<TextLinker> textLinkerProvider, Provider<SupportSDK> supportSdkProvider) {
    this.textLinkerProvider = textLinkerProvider;
    this.supportSdkProvider = supportSdkProvider;
  }

  public static MembersInjector<DeviceIncompatibleDialog> create(
      Provider<TextLinker> textLinkerProvider, Provider<SupportSDK> supportSdkProvider) {
    return new DeviceIncompatibleDialog_MembersInjector(textLinkerProvider, supportSdkProvider);
  }

  @Override
  public void injectMembers(DeviceIncompatibleDialog instance) {
    // A null instance throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.textLinker = textLinkerProvider.get();
    instance.supportSdk = supportSdkProvider.get();
  }
}
