/*
 * Supplies account settings to Dagger by calling the module's provider method each time get() runs
 * and rejecting a null result.
 */
package com.garbevo.features.onboarding_conversation.model;

import com.garbevo.data.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingConversationModule_ProvideAccountSettingsFactory implements Factory<AccountSettings> {
  private final OnboardingConversationModule module;

  public OnboardingConversationModule_ProvideAccountSettingsFactory(OnboardingConversationModule module) {
    this.module = module;
  }

  @Override
  public AccountSettings get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideAccountSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountSettings> create(OnboardingConversationModule module) {
    return new OnboardingConversationModule_ProvideAccountSettingsFactory(module);
  }
}
