/*
 * Records the same profile attributes as the cough detail event, plus the selected responses.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class CARE_cough_detail_screen_responded (
    temp_range: TempRange,
    profile_age: Int,
    profile_gender: Gender?,
    profile_name: String,
    responses: Array<CareRecCoughDetails>
) : KEvent ("CARE_cough_detail_screen_responded") {
    init {
        addAttribute("temp_range", temp_range.name)
        addAttribute("profile_age", profile_age)
        if (profile_gender != null)
            addAttribute("profile_gender", profile_gender.name)
        addAttribute("profile_name", profile_name)
        // Sorting makes the value independent of selection order: names b then a give "a, b", and
        // an empty array gives an empty string.
        addAttribute("responses", responses.map { it.name }.sorted().joinToString())
    }
}
