/*
 * Dagger factory that returns a new ConversationMessageParser on each get, all through the single
 * enum constant INSTANCE.
 */
package com.garbevo.features.conversation_model.model;

import dagger.internal.Factory;

public enum ConversationMessageParser_Factory implements Factory<ConversationMessageParser> {
  INSTANCE;

  @Override
  public ConversationMessageParser get() {
    return new ConversationMessageParser();
  }

  public static Factory<ConversationMessageParser> create() {
    return INSTANCE;
  }
}
