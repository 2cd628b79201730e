package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when a Group member has sent a reply to a nurse note message.
 */
// group_name, group_id, and group_program must all be lowercase.
class GRP_nurse_note_reply_pressed (
        group_name: String, // The name of the Group
        group_id: String, // The unique ID of the Group
        group_program: String, // A unique ID tying the Group to the paying organization
        grades_affected: Array<GradeAffected>
) : KEvent ("GRP_nurse_note_reply_pressed") {

    /**
     * Same attribute set as the nurse note shown event, so both can be compared on identical group
     * keys.
     */
    init {
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("group_id", group_id.toLowerCase())
        this.addAttribute("group_program", group_program.toLowerCase())
        // An empty array still adds the attribute, with an empty string value.
        this.addAttribute("grades_affected", grades_affected.joinToString { it.name })
    }
}
