/*
 * Runtime-retained Dagger scope annotation for onboarding conversation bindings.
 */
package com.garbevo.features.onboarding_conversation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface OnboardingConversationScope {
}
