/*
 * A Dagger factory held as a single enum constant; each get() builds a fresh parser through its
 * injectable constructor.
 */
package com.garbevo.features.onboarding_conversation.model;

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
