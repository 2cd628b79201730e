package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when any blue message box is shown in the Group section, which alerts
 * members to there being a reply from the nurse team.
 */
// group_name, group_id, and group_program must all be lowercase.
class GRP_nurse_note_message_shown (
        group_name: String, // The name of the Group
        group_id: String, // The unique ID of the Group
        group_program: String, // A unique ID tying the Group to the paying organization
        grades_affected: Array<GradeAffected>
) : KEvent ("GRP_nurse_note_message_shown") {

    /**
     * Lowercasing happens here, so callers may pass names and IDs in any case. grades_affected is
     * sent as enum names joined by the default ", " separator, for example "first_grade,
     * second_grade"; an empty array yields an empty string.
     */
    init {
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("group_id", group_id.toLowerCase())
        this.addAttribute("group_program", group_program.toLowerCase())
        // Order follows the array as given; duplicates are not removed.
        this.addAttribute("grades_affected", grades_affected.joinToString { it.name })
    }
}
