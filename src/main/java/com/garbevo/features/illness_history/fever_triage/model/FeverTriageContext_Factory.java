/*
 * Builds a new FeverTriageContext on each get call from five providers: the Android Context, a
 * ConversationMessageParser, Gson, the DataStore and a ThemeAudioPlayer. The providers are held
 * from construction or create and read only inside get. Each dependency is therefore fetched when
 * a context is made, not when the factory is built.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.content.Context;

import com.google.gson.Gson;
import com.garbevo.data.DataStore;
import com.garbevo.features.conversation_model.model.ConversationMessageParser;
import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeverTriageContext_Factory implements Factory<FeverTriageContext> {
  private final Provider<Context> contextProvider;

  private final Provider<ConversationMessageParser> parserProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ThemeAudioPlayer> playerProvider;

  public FeverTriageContext_Factory(Provider<Context> contextProvider,
      Provider<ConversationMessageParser> parserProvider, Provider<Gson> gsonProvider,
      Provider<DataStore> dataStoreProvider, Provider<ThemeAudioPlayer> playerProvider) {
    this.contextProvider = contextProvider;
    this.parserProvider = parserProvider;
    this.gsonProvider = gsonProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public FeverTriageContext get() {
    // Values are fetched and passed in constructor order. Any change to FeverTriageContext's
    // constructor parameters has to be matched here, because the arguments are passed by position.
    return new FeverTriageContext(contextProvider.get(), parserProvider.get(), gsonProvider.get(), dataStoreProvider.get(), playerProvider.get()
    );
  }

  public static Factory<FeverTriageContext> create(Provider<Context> contextProvider,
      Provider<ConversationMessageParser> parserProvider, Provider<Gson> gsonProvider,
      Provider<DataStore> dataStoreProvider, Provider<ThemeAudioPlayer> playerProvider) {
    return new FeverTriageContext_Factory(contextProvider, parserProvider, gsonProvider, dataStoreProvider, playerProvider);
  }
}
