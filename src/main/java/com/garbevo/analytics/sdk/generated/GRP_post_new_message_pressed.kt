package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when a Group member hits the button to submit a new comment.
 */
// group_name, and program_name must all be lowercase.
class GRP_post_new_message_pressed (
        group_name: String, // The name of the Group
        program_name: String // A unique ID tying the Group to the paying organization
) : KEvent ("GRP_post_new_message_pressed") {

    /**
     * Like the cancel event, only group_name and program_name are sent, both lowercased.
     */
    init {
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("program_name", program_name.toLowerCase())
    }
}
