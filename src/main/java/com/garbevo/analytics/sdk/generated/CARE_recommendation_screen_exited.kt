/*
 * Event for leaving the recommendation screen, with the same attributes as the recommendation
 * screen event plus time on screen and the exit type by name.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class CARE_recommendation_screen_exited (
    temp_range: TempRange,
    profile_age: Int,
    profile_gender: Gender?,
    profile_name: String,
    symptom: Array<String>,
    care_recommendation: String,
    use_case: String,
    severe_symptom: Boolean,
    time_on_screen: Int,
    exit_type: CareRecExitType
) : KEvent ("CARE_recommendation_screen_exited") {
    init {
        addAttribute("temp_range", temp_range.name)
        addAttribute("profile_age", profile_age)
        if (profile_gender != null)
            addAttribute("profile_gender", profile_gender.name)
        addAttribute("profile_name", profile_name)
        // Only the joined string is lower-cased, and symptoms keep their array order, unlike the
        // sorted responses in the cough event.
        addAttribute("symptom", symptom.joinToString().toLowerCase())
        addAttribute("care_recommendation", care_recommendation)
        addAttribute("use_case", use_case)
        addAttribute("severe_symptom", severe_symptom.toYesNo())
        // Stored as the raw Int, with no unit conversion here.
        addAttribute("time_on_screen", time_on_screen)
        addAttribute("exit_type", exit_type.name)
    }
}
