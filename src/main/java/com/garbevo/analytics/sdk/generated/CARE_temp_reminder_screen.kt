/*
 * Builds the CARE_temp_reminder_screen event from profile details and symptoms, omitting
 * profile_gender when it is null.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class CARE_temp_reminder_screen(
	profile_age: Int,
	profile_gender: Gender?,
	profile_name: String,
	symptom: Array<String>
) : KEvent(
	"CARE_temp_reminder_screen") {
	init {
		addAttribute("profile_age", profile_age)
		profile_gender?.let { addAttribute("profile_gender", it.name) }
		addAttribute("profile_name", profile_name)
		// Sorting is case-sensitive and happens before lowercasing, so ["ache","Cough"] gives
		// "cough, ache".
		addAttribute("symptom", symptom.sortedArray().joinToString().lowercase(Locale.getDefault()))
	}
}
