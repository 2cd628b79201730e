/*
 * Enumerates the kinds of items the onboarding conversation can display.
 */
package com.garbevo.features.onboarding_conversation.model;

public enum CardType {
    MESSAGE_IN,
    MESSAGE_OUT,
    ACTIONS,
    SYMPTOMS,
    TYPING,
    IMAGE,
    TEXT_INPUT,
    BDAY,
    THERMOMETERS
}
