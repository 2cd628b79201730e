/*
 * Supplies the minimum conversation typing timeout as an Integer. The module derives it from an
 * Android Context obtained from contextProvider on every get() call.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingConversationModule_ProvideConversationTypingTimeoutMinFactory implements Factory<Integer> {
  private final OnboardingConversationModule module;

  private final Provider<Context> contextProvider;

  public OnboardingConversationModule_ProvideConversationTypingTimeoutMinFactory(
      OnboardingConversationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    return Preconditions.checkNotNull(
        module.provideConversationTypingTimeoutMin(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for building this factory; it keeps the module and Context provider and
   * does no work until get() is called.
   */
  public static Factory<Integer> create(
      OnboardingConversationModule module, Provider<Context> contextProvider) {
    return new OnboardingConversationModule_ProvideConversationTypingTimeoutMinFactory(module, contextProvider);
  }
}
