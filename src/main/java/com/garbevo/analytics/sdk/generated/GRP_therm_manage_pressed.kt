package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when the manage button in the 'group_therm_connect_module' MM is pressed.
 */
// group_name, group_id, and group_program must all be lowercase.
class GRP_therm_manage_pressed (
        group_name: String, // The name of the Group
        group_id: String, // The unique ID of the Group
        group_program: String, // A unique ID tying the Group to the paying organization
        nurse_name: String // The name of the nurse
) : KEvent ("GRP_therm_manage_pressed") {

    /**
     * Keys match the manage card seen event; nurse_name keeps its case.
     */
    init {
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("group_id", group_id.toLowerCase())
        this.addAttribute("group_program", group_program.toLowerCase())
        this.addAttribute("nurse_name", nurse_name)
    }
}
