/*
 * Dagger factory for SupportSDKImpl's @Inject constructor: a stateless enum singleton that creates
 * a new instance on each get().
 */
package com.garbevo.features.support;

import dagger.internal.Factory;

public enum SupportSDKImpl_Factory implements Factory<SupportSDKImpl> {
  INSTANCE;

  @Override
  public SupportSDKImpl get() {
    return new SupportSDKImpl();
  }

  public static Factory<SupportSDKImpl> create() {
    return INSTANCE;
  }
}
