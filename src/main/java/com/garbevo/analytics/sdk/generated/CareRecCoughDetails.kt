/*
 * Twelve cough detail values, with separate none constants for sound and symptom.
 */
package com.garbevo.analytics.sdk.generated

enum class CareRecCoughDetails {
	today,
	days_2_to_6,
	days_7_plus,
	phlegmy,
	dry,
	barking,
	whooping,
	cough_sound_none,
	coughing_fits,
	trouble_breathing,
	coughing_blood,
	cough_symptom_none
}
