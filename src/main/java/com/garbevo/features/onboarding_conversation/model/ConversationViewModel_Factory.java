/*
 * A single-constant Dagger factory; each get() returns a new ConversationViewModel.
 */
package com.garbevo.features.onboarding_conversation.model;

import dagger.internal.Factory;

public enum ConversationViewModel_Factory implements Factory<ConversationViewModel> {
    INSTANCE;


    @Override
    public ConversationViewModel get() {
        return new ConversationViewModel();
    }

    public static Factory<ConversationViewModel> create() {
        return INSTANCE;
    }


}
