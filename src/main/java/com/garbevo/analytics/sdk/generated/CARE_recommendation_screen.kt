/*
 * Event for a served care recommendation, combining profile attributes with symptoms, the
 * recommendation, its use case and a severity flag.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class CARE_recommendation_screen (
    temp_range: TempRange,
    profile_age: Int,
    profile_gender: Gender?,
    profile_name: String,
    symptom: Array<String>,
    care_recommendation: String,
    use_case: String,
    severe_symptom: Boolean
) : KEvent ("CARE_recommendation_screen") {
    init {
        addAttribute("temp_range", temp_range.name)
        addAttribute("profile_age", profile_age)
        if (profile_gender != null)
            addAttribute("profile_gender", profile_gender.name)
        addAttribute("profile_name", profile_name)
        // Symptoms are joined with ", " and then lower-cased as one string, so ["Cough", "Fever"]
        // yields "cough, fever".
        addAttribute("symptom", symptom.joinToString().toLowerCase())
        addAttribute("care_recommendation", care_recommendation)
        addAttribute("use_case", use_case)
        addAttribute("severe_symptom", severe_symptom.toYesNo())
    }
}
