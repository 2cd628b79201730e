/*
 * Supplies the maximum conversation typing timeout as an Integer. The module computes it from an
 * Android Context, which is looked up through contextProvider each time get() runs.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingConversationModule_ProvideConversationTypingTimeoutMaxFactory implements Factory<Integer> {
  private final OnboardingConversationModule module;

  private final Provider<Context> contextProvider;

  public OnboardingConversationModule_ProvideConversationTypingTimeoutMaxFactory(
      OnboardingConversationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    // The Context is fetched at call time rather than stored, and a null from the module becomes a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideConversationTypingTimeoutMax(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(
      OnboardingConversationModule module, Provider<Context> contextProvider) {
    return new OnboardingConversationModule_ProvideConversationTypingTimeoutMaxFactory(module, contextProvider);
  }
}
