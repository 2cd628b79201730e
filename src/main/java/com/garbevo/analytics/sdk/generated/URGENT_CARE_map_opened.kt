/*
 * Builds the urgent care map event with the same three lower-cased attributes as
 * URGENT_CARE_called.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

/**
 * Map opened for an urgent care center.
 */
class URGENT_CARE_map_opened(
    urgent_care_id: String,
    urgent_care_name: String,
    urgent_care_address: String
) : KEvent("URGENT_CARE_map_opened") {
    /**
     * An id such as "UC-12AB" is recorded as "uc-12ab", so ids differing only in case look the
     * same.
     */
    init {
        addAttribute("urgent_care_id", urgent_care_id.lowercase(Locale.getDefault()))
        addAttribute("urgent_care_name", urgent_care_name.lowercase(Locale.getDefault()))
        addAttribute("urgent_care_address", urgent_care_address.lowercase(Locale.getDefault()))
    }
}
