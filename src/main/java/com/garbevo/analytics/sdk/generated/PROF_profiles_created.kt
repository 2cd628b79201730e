package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class PROF_profiles_created(
    number_profiles_created: Int
) : KEvent("PROF_profiles_created") {
    /*
    </b>
    Description:
    When profiles are created during app initialization; event includes number of profiles created.
    */

    init {
        // The count is passed as an Int, not converted to a string; zero is still sent.
        addAttribute("number_profiles_created", number_profiles_created)
    }
}
