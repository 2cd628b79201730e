/*
 * Builds the CARE_temp_reminder_screen_responded event; profile_gender and number_hours are added
 * only when non-null, so a missing value leaves no attribute.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class CARE_temp_reminder_screen_responded(
	response: Boolean,
	profile_age: Int,
	profile_gender: Gender?,
	profile_name: String,
	symptom: Array<String>,
	number_hours: Int?
) : KEvent(
	"CARE_temp_reminder_screen_responded") {
	init {
		// The flag is converted with toYesNo before it is stored.
		addAttribute("response", response.toYesNo())
		addAttribute("profile_age", profile_age)
		profile_gender?.let { addAttribute("profile_gender", it.name) }
		addAttribute("profile_name", profile_name)
		// The array is sorted before joining, so any ordering of the same symptoms gives the same
		// value.
		addAttribute("symptom", symptom.sortedArray().joinToString().lowercase(Locale.getDefault()))
		number_hours?.let { addAttribute("number_hours", it) }
	}
}
