/*
 * Dagger factory for SupportSDK that calls SupportModule.provideSupportSDK on every get() and
 * throws if the module returns null.
 */
package com.garbevo.features.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportModule_ProvideSupportSDKFactory implements Factory<SupportSDK> {
  private final SupportModule module;

  public SupportModule_ProvideSupportSDKFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public SupportSDK get() {
    // Each call runs the module method again, so each get() builds and initializes a new SDK.
    return Preconditions.checkNotNull(
        module.provideSupportSDK(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SupportSDK> create(SupportModule module) {
    return new SupportModule_ProvideSupportSDKFactory(module);
  }
}
