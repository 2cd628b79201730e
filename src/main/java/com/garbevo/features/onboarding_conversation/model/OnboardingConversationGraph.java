/*
 * A Dagger subcomponent in the onboarding conversation scope, using OnboardingConversationModule,
 * that fills the injected fields of the conversation fragment. Scoped bindings, such as the view
 * model, are shared within one instance of it.
 */
package com.garbevo.features.onboarding_conversation.model;

import com.garbevo.features.onboarding_conversation.OnboardingConversationFragment;
import com.garbevo.features.onboarding_conversation.OnboardingConversationScope;

import dagger.Subcomponent;

@OnboardingConversationScope
@Subcomponent(modules = OnboardingConversationModule.class)
public interface OnboardingConversationGraph {
	void inject(OnboardingConversationFragment fragment);
}
