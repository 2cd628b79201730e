package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired every time the Settings screen is shown in the Group module.
 */
// group_name, and program_name must all be lowercase.
class GRP_settings_screen (
        group_name: String, // The name of the Group
        program_name: String // A unique ID tying the Group to the paying organization
) : KEvent ("GRP_settings_screen") {

    /**
     * Only these two keys are sent; both are lowercased.
     */
    init {
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("program_name", program_name.toLowerCase())
    }
}
