/*
 * Builds the urgent care call event, storing the center's id, name and address lower-cased.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

/**
 * Call button pressed for an urgent care center.
 */
class URGENT_CARE_called(
    urgent_care_id: String,
    urgent_care_name: String,
    urgent_care_address: String
) : KEvent("URGENT_CARE_called") {
    /**
     * Lower-casing with the default locale means "Main St" is recorded as "main st".
     */
    init {
        addAttribute("urgent_care_id", urgent_care_id.lowercase(Locale.getDefault()))
        addAttribute("urgent_care_name", urgent_care_name.lowercase(Locale.getDefault()))
        addAttribute("urgent_care_address", urgent_care_address.lowercase(Locale.getDefault()))
    }
}
