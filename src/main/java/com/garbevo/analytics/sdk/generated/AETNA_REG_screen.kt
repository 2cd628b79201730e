package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Tracks transitions to Aetna Teledoc registration screens.
 * This should fire upon entering and exiting the flow, as well as
 * any time the user advances through an intermediate step of the process.
 */
class AETNA_REG_screen (
    screen_id: AetnaRegScreens,
    nav_from: AetnaRegNavFrom?
) : KEvent ("AETNA_REG_screen") {
    init {
        addAttribute("screen_id", screen_id.name)
        // When nav_from is null the key is left out entirely, not sent as an empty value.
        if (nav_from != null)
            addAttribute("nav_from", nav_from.name)
    }
}
