/*
 * Dagger calls get whenever SharedPreferences is needed. get passes the Context from
 * contextProvider to the module's provideSharedPreferences and returns the result. create builds
 * the factory from the same module and provider.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the "onboarding_pref" preferences. It keeps no cache, so every get() asks the module
 * again with a Context fetched fresh from its provider.
 */
public final class OnboardingConversationModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final OnboardingConversationModule module;

  private final Provider<Context> contextProvider;

  public OnboardingConversationModule_ProvideSharedPreferencesFactory(
      OnboardingConversationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module becomes a NullPointerException with this message, rather than
    // reaching the code that asked for the preferences.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      OnboardingConversationModule module, Provider<Context> contextProvider) {
    return new OnboardingConversationModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }
}
