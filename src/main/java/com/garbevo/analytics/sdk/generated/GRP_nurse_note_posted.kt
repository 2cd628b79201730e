package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when a Group member has sent a new nurse note message.
 */
// group_name, group_id, and group_program must all be lowercase.
class GRP_nurse_note_posted (
        group_name: String, // The name of the Group
        group_id: String, // The unique ID of the Group
        group_program: String, // A unique ID tying the Group to the paying organization
        grades_affected: Array<GradeAffected>,
        message: String, // The message the nurse team has sent
        nurse_name: String // The name of the nurse who sent it
) : KEvent ("GRP_nurse_note_posted") {

    /**
     * The three group fields are lowercased, but message and nurse_name are sent exactly as
     * passed, keeping their original case.
     */
    init {
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("group_id", group_id.toLowerCase())
        this.addAttribute("group_program", group_program.toLowerCase())
        // Enum names joined with ", ", for example [kindergarten, all_grades] becomes
        // "kindergarten, all_grades".
        this.addAttribute("grades_affected", grades_affected.joinToString { it.name })
        this.addAttribute("message", message)
        this.addAttribute("nurse_name", nurse_name)
    }
}
