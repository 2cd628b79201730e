/*
 * Builds the CARE_temp_reminder_push_sent event from profile details; profile_gender is added only
 * when non-null, otherwise the attribute is absent.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class CARE_temp_reminder_push_sent(
	profile_age: Int,
	profile_gender: Gender?,
	profile_name: String
) : KEvent(
	"CARE_temp_reminder_push_sent") {
	init {
		addAttribute("profile_age", profile_age)
		profile_gender?.let { addAttribute("profile_gender", it.name) }
		addAttribute("profile_name", profile_name)
	}
}
