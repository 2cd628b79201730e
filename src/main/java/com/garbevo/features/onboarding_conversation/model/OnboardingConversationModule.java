/*
 * Supplies Dagger bindings for the conversation: the minimum and maximum typing timeouts read from
 * integer resources, the shared AccountSettings instance, and a private SharedPreferences file.
 * The @Named strings must match the qualifiers at the injection sites, or the values are not
 * found.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.garbevo.R;
import com.garbevo.data.AccountSettings;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class OnboardingConversationModule {

	@Provides
	@Named("conversation_typing_timeout_min")
	public int provideConversationTypingTimeoutMin(Context context) {
		return context.getResources().getInteger(R.integer.onboarding_conversation_model_typing_timeout_min);
	}

	@Provides
	@Named("conversation_typing_timeout_max")
	public int provideConversationTypingTimeoutMax(Context context) {
		return context.getResources().getInteger(R.integer.onboarding_conversation_model_typing_timeout_max);
	}

	@Provides
	public AccountSettings provideAccountSettings() {
		return AccountSettings.getSharedInstance();
	}

	@Provides
	@Named("onboarding_pref")
	SharedPreferences provideSharedPreferences(Context context) {
		// Uses a separate preferences file under that name, visible only to this app.
		return context.getSharedPreferences("onboarding_pref", Context.MODE_PRIVATE);
	}
}
