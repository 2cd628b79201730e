/*
 * Event recording the profile attributes and the user's yes-or-no answer on the severe symptom
 * screen.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class CARE_severe_symptom_screen_responded (
    temp_range: TempRange,
    profile_age: Int,
    profile_gender: Gender?,
    profile_name: String,
    response: Boolean
) : KEvent ("CARE_severe_symptom_screen_responded") {
    init {
        addAttribute("temp_range", temp_range.name)
        addAttribute("profile_age", profile_age)
        if (profile_gender != null)
            addAttribute("profile_gender", profile_gender.name)
        addAttribute("profile_name", profile_name)
        // The Boolean is converted by toYesNo, the same conversion the recommendation events apply
        // to severe_symptom.
        addAttribute("response", response.toYesNo())
    }
}
