package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when a Group member hits the cancel button when writing a new message.
 */
// group_name, and program_name must all be lowercase.
class GRP_post_cancel_pressed (
        group_name: String, // The name of the Group
        program_name: String // A unique ID tying the Group to the paying organization
) : KEvent ("GRP_post_cancel_pressed") {

    /**
     * This event uses program_name rather than group_program and has no group_id, so its keys
     * differ from the nurse note events.
     */
    init {
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("program_name", program_name.toLowerCase())
    }
}
