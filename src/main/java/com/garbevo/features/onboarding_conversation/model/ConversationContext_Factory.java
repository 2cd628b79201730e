/*
 * Builds ConversationContext instances for Dagger. It holds one Provider for each constructor
 * argument and, on each get(), takes a value from every provider and passes them in the
 * constructor's declared order. Because the constructor reads preferences, queries the DataStore
 * and reads a resource, every get() repeats that work.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationContext_Factory implements Factory<ConversationContext> {
  /**
   * Passed first, so it becomes typingTimeoutMin; the maximum provider below becomes
   * typingTimeoutMax.
   */
  private final Provider<Integer> minimumDelayProvider;

  private final Provider<Integer> maximumDelayProvider;

  private final Provider<SharedPreferences> contextPrefsProvider;

  private final Provider<ConversationMessageParser> parserProvider;

  private final Provider<AccountSettings> settingsProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Context> contextProvider;

  public ConversationContext_Factory(Provider<Integer> minimumDelayProvider,
      Provider<Integer> maximumDelayProvider, Provider<SharedPreferences> contextPrefsProvider,
      Provider<ConversationMessageParser> parserProvider, Provider<AccountSettings> settingsProvider,
      Provider<DataStore> dataStoreProvider, Provider<Context> contextProvider) {
    this.minimumDelayProvider = minimumDelayProvider;
    this.maximumDelayProvider = maximumDelayProvider;
    this.contextPrefsProvider = contextPrefsProvider;
    this.parserProvider = parserProvider;
    this.settingsProvider = settingsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls every provider on each invocation, so whether dependencies are shared depends on how the
   * providers are scoped, not on this factory.
   */
  @Override public ConversationContext get() {
    return new ConversationContext(
        minimumDelayProvider.get(),
        maximumDelayProvider.get(),
        contextPrefsProvider.get(),
        parserProvider.get(),
        settingsProvider.get(),
        dataStoreProvider.get(),
        contextProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the public constructor.
   */
  public static Factory<ConversationContext> create(Provider<Integer> minimumDelayProvider,
      Provider<Integer> maximumDelayProvider, Provider<SharedPreferences> contextPrefsProvider,
      Provider<ConversationMessageParser> parserProvider, Provider<AccountSettings> settingsProvider,
      Provider<DataStore> dataStoreProvider, Provider<Context> contextProvider) {
    return new ConversationContext_Factory(
        minimumDelayProvider, maximumDelayProvider, contextPrefsProvider, parserProvider, settingsProvider, dataStoreProvider, contextProvider);
  }
}
