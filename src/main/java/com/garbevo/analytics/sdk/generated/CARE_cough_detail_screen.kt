/*
 * Event carrying the viewed profile's details, with enums recorded by name and age as a number.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class CARE_cough_detail_screen (
    temp_range: TempRange,
    profile_age: Int,
    profile_gender: Gender?,
    profile_name: String
) : KEvent ("CARE_cough_detail_screen") {
    init {
        addAttribute("temp_range", temp_range.name)
        addAttribute("profile_age", profile_age)
        // A null gender leaves the key absent rather than empty.
        if (profile_gender != null)
            addAttribute("profile_gender", profile_gender.name)
        addAttribute("profile_name", profile_name)
    }
}
