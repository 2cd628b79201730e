/*
 * Provides the profile id fixed in the module, boxed to Long. The null check cannot fire for an
 * autoboxed long. create wraps the given module.
 */
package com.garbevo.features.illness_history.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IllnessHistoryModule_ProvideUserProfileIdFactory implements Factory<Long> {
  private final IllnessHistoryModule module;

  public IllnessHistoryModule_ProvideUserProfileIdFactory(IllnessHistoryModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(
        module.provideUserProfileId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(IllnessHistoryModule module) {
    return new IllnessHistoryModule_ProvideUserProfileIdFactory(module);
  }
}
