package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Tracks user response to Aetna Teledoc registration screen.
 */
class AETNA_REG_response (
    resp_id: AetnaRegResponseIds
) : KEvent ("AETNA_REG_response") {
    init {
        // The enum constant name is sent as is, for example "AREG_R_tela_submit".
        addAttribute("resp_id", resp_id.name)
    }
}
