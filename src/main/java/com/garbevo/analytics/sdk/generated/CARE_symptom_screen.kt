/*
 * Event for the symptom screen with profile attributes only: temperature range and gender by enum
 * name, age as a number, and the name string.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class CARE_symptom_screen (
    temp_range: TempRange,
    profile_age: Int,
    profile_gender: Gender?,
    profile_name: String
) : KEvent ("CARE_symptom_screen") {
    init {
        addAttribute("temp_range", temp_range.name)
        addAttribute("profile_age", profile_age)
        // The gender key is left out when null.
        if (profile_gender != null)
            addAttribute("profile_gender", profile_gender.name)
        addAttribute("profile_name", profile_name)
    }
}
