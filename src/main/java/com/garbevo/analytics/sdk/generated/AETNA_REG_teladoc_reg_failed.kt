package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Tracks Aetna Teladoc registration failures, with the lower-cased error.
 */
class AETNA_REG_teladoc_reg_failed (
    error: String
) : KEvent ("AETNA_REG_teladoc_reg_failed") {
    init {
        // Lower-casing merges errors that differ only in case, for example "Timeout" and
        // "TIMEOUT".
        addAttribute("error", error.toLowerCase())
    }
}
