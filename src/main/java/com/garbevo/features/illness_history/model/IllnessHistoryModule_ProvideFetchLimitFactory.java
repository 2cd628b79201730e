/*
 * Provides the fetch limit held by the module as a boxed Integer. The null check can never fire,
 * because an autoboxed int is never null. create wraps the given module.
 */
package com.garbevo.features.illness_history.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IllnessHistoryModule_ProvideFetchLimitFactory implements Factory<Integer> {
  private final IllnessHistoryModule module;

  public IllnessHistoryModule_ProvideFetchLimitFactory(IllnessHistoryModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return Preconditions.checkNotNull(
        module.provideFetchLimit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(IllnessHistoryModule module) {
    return new IllnessHistoryModule_ProvideFetchLimitFactory(module);
  }
}
