/*
 * Immutable value describing one conversation event: its state, the action raised, an optional
 * performed item action and an integer tag. The shorter constructors default the tag to 0 and the
 * item action to null.
 */
package com.garbevo.features.onboarding_conversation.model;

public class ConversationEvent {

    public final StateType state;
    public final ActionType action;
    public final int what;

    public final ConversationItemAction actionPerformed;

    public ConversationEvent(StateType state, ActionType action) {
        this(state, action, 0);
    }

    public ConversationEvent(StateType state, ActionType action, ConversationItemAction actionPerformed) {
        this(state, action, actionPerformed, 0);
    }

    ConversationEvent(StateType state, ActionType action, int what) {
        this(state, action, null, what);
    }
    ConversationEvent(StateType state, ActionType action, ConversationItemAction actionPerformed, int what) {
        this.state = state;
        this.action = action;
        this.what = what;
        this.actionPerformed = actionPerformed;
    }
}
