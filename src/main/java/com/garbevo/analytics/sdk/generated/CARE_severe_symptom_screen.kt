/*
 * Event recording profile attributes with a caller-supplied timestamp rather than the construction
 * time.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Date

class CARE_severe_symptom_screen (
    temp_range: TempRange,
    profile_age: Int,
    profile_gender: Gender?,
    profile_name: String,
    timestamp: Date
) : KEvent ("CARE_severe_symptom_screen") {
    init {
        addAttribute("temp_range", temp_range.name)
        addAttribute("profile_age", profile_age)
        if (profile_gender != null)
            addAttribute("profile_gender", profile_gender.name)
        addAttribute("profile_name", profile_name)
        // The Date is passed through the iso8601String extension instead of being added directly.
        addAttribute("timestamp", timestamp.iso8601String())
    }
}
