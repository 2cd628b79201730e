package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * User exited the urgent care tool
 */
class URGENT_CARE_exited(
    nav_from: UcToolScreenName
) : KEvent("URGENT_CARE_exited") {
    init {
        // The screen is sent as its enum name, for example "uc_directory".
        addAttribute("nav_from", nav_from.name)
    }
}
