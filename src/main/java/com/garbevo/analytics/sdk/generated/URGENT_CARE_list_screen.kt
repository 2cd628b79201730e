/*
 * Builds the urgent care list screen event; here nav_from is free text, lower-cased with the
 * default locale.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

/**
 * Urgent care list screen is shown
 */
class URGENT_CARE_list_screen(
    nav_from: String
) : KEvent("URGENT_CARE_list_screen") {
    init {
        addAttribute("nav_from", nav_from.lowercase(Locale.getDefault()))
    }
}
