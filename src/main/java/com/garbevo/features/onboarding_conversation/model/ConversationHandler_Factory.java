/*
 * Creates a ConversationHandler for Dagger by taking a ConversationContext and a
 * ConversationViewModel from their providers on each get() and passing them to the handler's
 * constructor.
 */
package com.garbevo.features.onboarding_conversation.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationHandler_Factory implements Factory<ConversationHandler> {
  private final Provider<ConversationContext> contextProvider;

  private final Provider<ConversationViewModel> viewModelProvider;

  public ConversationHandler_Factory(Provider<ConversationContext> contextProvider,
      Provider<ConversationViewModel> viewModelProvider) {
    this.contextProvider = contextProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ConversationHandler get() {
    // Builds a new handler on each call. Whether the context or view model is shared depends on
    // how their providers are scoped.
    return new ConversationHandler(contextProvider.get(), viewModelProvider.get());
  }

  public static Factory<ConversationHandler> create(Provider<ConversationContext> contextProvider,
      Provider<ConversationViewModel> viewModelProvider) {
    return new ConversationHandler_Factory(contextProvider, viewModelProvider);
  }
}
