/*
 * Builds the CARE_symptom_screen_responded event, adding each argument as an attribute during
 * construction; a null profile_gender is left out.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class CARE_symptom_screen_responded(
	temp_range: TempRange,
	profile_age: Int,
	profile_gender: Gender?,
	profile_name: String,
	symptom: Array<String>
) : KEvent(
	"CARE_symptom_screen_responded") {
	init {
		addAttribute("temp_range", temp_range.name)
		addAttribute("profile_age", profile_age)
		profile_gender?.let { addAttribute("profile_gender", it.name) }
		addAttribute("profile_name", profile_name)
		// Joined in the caller's order with ", ", then lowercased by the device locale:
		// ["Fever","Cough"] gives "fever, cough".
		addAttribute("symptom", symptom.joinToString().lowercase(Locale.getDefault()))
	}
}
