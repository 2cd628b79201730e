/*
 * Provides the maximum conversation typing timeout. Each get call resolves a Context from its
 * provider and passes it to the module, which reads the integer resource. The int is boxed to
 * Integer before the null check, and create pairs a module with a context provider.
 */
package com.garbevo.features.illness_history.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IllnessHistoryModule_ProvideConversationTypingTimeoutMaxFactory
    implements Factory<Integer> {
  private final IllnessHistoryModule module;

  private final Provider<Context> contextProvider;

  public IllnessHistoryModule_ProvideConversationTypingTimeoutMaxFactory(
      IllnessHistoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    return Preconditions.checkNotNull(
        module.provideConversationTypingTimeoutMax(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(IllnessHistoryModule module,
      Provider<Context> contextProvider) {
    return new IllnessHistoryModule_ProvideConversationTypingTimeoutMaxFactory(module, contextProvider);
  }
}
