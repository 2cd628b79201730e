/*
 * Callbacks for the conversation's name and date input: an empty name submitted, a name entered,
 * and the date field tapped.
 */
package com.garbevo.features.onboarding_conversation.model;

public interface InputListener {

    void onEmptyName();
    void onNameAdded(String name);
    void onDateClicked();
}
